/*
 * Runnable that asks the ChatPresenter's current view state to go back. It lets a caller hold that
 * navigation step as a deferred task.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.ui.mvp.views.IChatView;

public final class ChatGoBackAction implements Runnable {
    public final ChatPresenter presenter;

    public ChatGoBackAction(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((IChatView) this.presenter.getViewState()).goBack();
    }
}
