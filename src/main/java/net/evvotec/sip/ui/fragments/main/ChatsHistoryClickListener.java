package net.evvotec.sip.ui.fragments.main;

import android.view.View;

/**
 * Retry listener where action 0 goes to the loading retry handler and every other value goes to
 * the next page retry handler.
 */
public final class ChatsHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final ChatsHistoryFragment fragment;

    public ChatsHistoryClickListener(ChatsHistoryFragment chatsHistoryFragment, int action) {
        this.action = action;
        this.fragment = chatsHistoryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChatsHistoryFragment.onLoadingRetryClick(this.fragment, view);
                return;
            default:
                ChatsHistoryFragment.onNextPageRetryClick(this.fragment, view);
                return;
        }
    }
}
