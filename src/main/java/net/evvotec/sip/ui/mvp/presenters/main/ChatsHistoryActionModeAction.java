/*
 * Rx Action for a ChatsHistoryActionModePresenter. Type 0 hides the progress indicator; any other
 * type refreshes the chat list and then finishes action mode.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryActionModeView;

public final class ChatsHistoryActionModeAction implements Action {
    public final int actionType;
    public final ChatsHistoryActionModePresenter presenter;

    public ChatsHistoryActionModeAction(ChatsHistoryActionModePresenter chatsHistoryActionModePresenter, int i) {
        this.actionType = i;
        this.presenter = chatsHistoryActionModePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((IChatsHistoryActionModeView) this.presenter.getViewState()).hideProgress();
                return;
            default:
                ChatsHistoryActionModePresenter chatsHistoryActionModePresenter = this.presenter;
                ((IChatsHistoryActionModeView) chatsHistoryActionModePresenter.getViewState()).refreshList();
                ((IChatsHistoryActionModeView) chatsHistoryActionModePresenter.getViewState()).finishActionMode();
                return;
        }
    }
}
