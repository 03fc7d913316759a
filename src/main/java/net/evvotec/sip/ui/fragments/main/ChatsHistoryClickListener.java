/*
 * Handles clicks on the chats history screen: action 0 reloads the whole history, and any other
 * action retries loading the next page.
 */
package net.evvotec.sip.ui.fragments.main;

import android.view.View;

import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter;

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
            {
                ChatsHistoryPresenter presenter = this.fragment.chatsHistoryPresenter;
                // Passes true when either the chats list or the company SMS list already has
                // content, and false only when both are empty. For example, no chats but some
                // company SMS gives true.
                presenter.showHistoryLoading(!presenter.isChatsListEmpty() || !presenter.isCompanySmsEmpty());
                // Chats and company SMS groups are both reloaded, each with true, so the two lists
                // refresh together.
                presenter.refreshChatsHistory(true);
                presenter.loadCompanySmsGroups(true);
                return;
            }
            default:
            {
                // Retry reloads the same page from lastUpdateTime. The snackbar that carries this
                // action dismisses itself once the action has run.
                ChatsHistoryPresenter presenter = this.fragment.chatsHistoryPresenter;
                presenter.getNextChatItemsPageLoader().load(presenter.getLastUpdateTime());
                return;
            }
        }
    }
}
