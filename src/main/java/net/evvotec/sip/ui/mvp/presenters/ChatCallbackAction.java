/*
 * Adapts a ChatRepositoryCallback to an RxJava Action so it can be passed where the stream library
 * expects one. Both switch branches run the callback in the same way, so variant does not change
 * behavior.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Action;

public final class ChatCallbackAction implements Action {

    public final int variant;
    public final ChatPresenter presenter;
    public final ChatRepositoryCallback callback;

    public ChatCallbackAction(ChatPresenter presenter, ChatRepositoryCallback chatRepositoryCallback, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.callback = chatRepositoryCallback;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                ChatRepositoryCallback callback = this.callback;
                // A null callback is allowed and makes the action a no-op.
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            default: {
                ChatRepositoryCallback callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }

}
