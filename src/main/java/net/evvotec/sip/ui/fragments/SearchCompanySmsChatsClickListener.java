package net.evvotec.sip.ui.fragments;

import android.view.View;

/**
 * One listener serves two toolbar buttons. Type 0 routes to the back handler and any other value
 * to the clear handler.
 */
public final class SearchCompanySmsChatsClickListener implements View.OnClickListener {
    public final int type;
    public final SearchCompanySmsChatsFragment fragment;

    public SearchCompanySmsChatsClickListener(SearchCompanySmsChatsFragment searchCompanySmsChatsFragment, int i) {
        this.type = i;
        this.fragment = searchCompanySmsChatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchCompanySmsChatsFragment.onToolbarBackClick(this.fragment, view);
                break;
            default:
                SearchCompanySmsChatsFragment.onToolbarClearClick(this.fragment, view);
                break;
        }
    }
}
