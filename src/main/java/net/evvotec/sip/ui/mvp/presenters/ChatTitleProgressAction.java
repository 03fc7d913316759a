/*
 * RxJava 1 Action0 that toggles a progress indicator on the chat title view: type 0 shows it with
 * a fixed text id, and any other type hides it. The view state is cast and used without a null
 * check.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.ui.mvp.views.IChatTitleView;

import rx.functions.Action0;

public final class ChatTitleProgressAction implements Action0 {

    public final int type;
    public final ChatTitlePresenter presenter;

    public ChatTitleProgressAction(ChatTitlePresenter chatTitlePresenter, int type) {
        this.type = type;
        this.presenter = chatTitlePresenter;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                ((IChatTitleView) this.presenter.getViewState()).showProgress(2132018247);
                return;
            default:
                ((IChatTitleView) this.presenter.getViewState()).hideProgress();
                return;
        }
    }
}
