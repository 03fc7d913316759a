/*
 * An RxJava Action that, when run, reloads the call-blocking list through
 * CallBlockingsPresenter.loadCallBlockings(false) and then hides the progress indicator and
 * re-enables the list on the presenter's view. Both type values take the same path, so the type
 * value does not change behavior.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.ICallBlockingsView;

public final class CallBlockingsRefresher implements Action {

    /**
     * Branch selector; case 0 and every other value run identical steps.
     */
    public final int type;
    public final CallBlockingsPresenter presenter;

    public CallBlockingsRefresher(CallBlockingsPresenter callBlockingsPresenter, int type) {
        this.type = type;
        this.presenter = callBlockingsPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 0: {
                CallBlockingsPresenter callBlockingsPresenter = this.presenter;
                // The reload is requested before any view update, so it still happens when
                // getViewState() returns null because the view has detached.
                callBlockingsPresenter.loadCallBlockings(false);
                ICallBlockingsView progressView = (ICallBlockingsView) callBlockingsPresenter.getViewState();
                if (progressView != null) {
                    progressView.showProgress(false);
                }
                // The view state is read again rather than reused, and each read is null-checked
                // on its own, so a view that detaches between the two calls is skipped without
                // error.
                ICallBlockingsView listView = (ICallBlockingsView) callBlockingsPresenter.getViewState();
                if (listView != null) {
                    listView.setListEnabled(true);
                    return;
                }
                return;
            }
            default: {
                CallBlockingsPresenter callBlockingsPresenter = this.presenter;
                callBlockingsPresenter.loadCallBlockings(false);
                ICallBlockingsView progressView = (ICallBlockingsView) callBlockingsPresenter.getViewState();
                if (progressView != null) {
                    progressView.showProgress(false);
                }
                ICallBlockingsView listView = (ICallBlockingsView) callBlockingsPresenter.getViewState();
                if (listView != null) {
                    listView.setListEnabled(true);
                    return;
                }
                return;
            }
        }
    }
}
