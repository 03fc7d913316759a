package net.evvotec.sip.ui.fragments;

import android.view.View;

/**
 * One listener serves two buttons. Type 0 routes to onNavigateBackClick and any other value to
 * onClearButtonClick.
 */
public final class SearchCallBlockingClickListener implements View.OnClickListener {
    public final int type;
    public final SearchCallBlockingFragment fragment;

    public SearchCallBlockingClickListener(SearchCallBlockingFragment searchCallBlockingFragment, int i) {
        this.type = i;
        this.fragment = searchCallBlockingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchCallBlockingFragment.onNavigateBackClick(this.fragment, view);
                break;
            default:
                SearchCallBlockingFragment.onClearButtonClick(this.fragment, view);
                break;
        }
    }
}
