/*
 * RxJava Action that moves the channel-creation flow through the presenter's router. Type 0 calls
 * next() and every other type calls exit(), so only type 0 advances the flow.
 */
package net.evvotec.sip.ui.mvp.presenters.channels;

import io.reactivex.rxjava3.functions.Action;

public final class NewChannelNameAction implements Action {
    public final int type;
    public final NewChannelNamePresenter presenter;

    public NewChannelNameAction(NewChannelNamePresenter newChannelNamePresenter, int i) {
        this.type = i;
        this.presenter = newChannelNamePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Any type other than 0, not just 1, leaves the flow, so a wrong type value exits rather
        // than failing.
        switch (this.type) {
            case 0:
                this.presenter.router.next();
                return;
            default:
                this.presenter.router.exit();
                return;
        }
    }
}
