/*
 * A no-argument Rx callback that refreshes the IpsConnectionPresenter's title. Variant 0 just
 * recomputes it; any other variant first marks the connection as CONNECTED.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus;

import rx.functions.Action0;

public final class IpsConnectionAction implements Action0 {
    public final int variant;
    public final IpsConnectionPresenter presenter;

    public IpsConnectionAction(IpsConnectionPresenter ipsConnectionPresenter, int i) {
        this.variant = i;
        this.presenter = ipsConnectionPresenter;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.variant) {
            case 0:
                this.presenter.updateTitle();
                return;
            default:
                UiConnectionStatus uiConnectionStatus = UiConnectionStatus.CONNECTED;
                IpsConnectionPresenter ipsConnectionPresenter = this.presenter;
                // The status must be set before updateTitle, so the title is computed from the new
                // CONNECTED value and not the previous one.
                ipsConnectionPresenter.connectionStatus = uiConnectionStatus;
                ipsConnectionPresenter.updateTitle();
                return;
        }
    }
}
