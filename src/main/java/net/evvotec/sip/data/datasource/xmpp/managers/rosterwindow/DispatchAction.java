/*
 * Runs one of four unrelated tasks when called, picked by mode, with target cast to the type that
 * mode expects: refresh a roster window, show a toast, fire a softphone disconnect timer, or log a
 * start entry. A target of the wrong type fails with ClassCastException only when call runs.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow;

import net.evvotec.sip.data.repository.notifications.NotificationsRepository;
import net.evvotec.sip.domain.interactors.softphone.SoftphoneInteractor;
import net.evvotec.sip.utils.log.LogHelper;
import net.evvotec.sip.utils.ui.ToastExt;

import rx.functions.Action0;

public final class DispatchAction implements Action0 {
    public final int mode;
    public final Object target;

    public DispatchAction(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void call() {
        int i2 = this.mode;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ((RosterWindowHolder) obj).updateRoster();
                return;
            case 1:
                ToastExt.showToast(((NotificationsRepository) obj).context, 2132017415, 1);
                return;
            case 2:
                SoftphoneInteractor softphoneInteractor = (SoftphoneInteractor) obj;
                // The pending-timer reference is cleared before the state check, so it ends up
                // null even when the app state forbids disconnecting.
                softphoneInteractor.timeoutSubscription = null;
                softphoneInteractor.logger.d("Disconnect timer trigger", null);
                if (softphoneInteractor.appStateRepository.getState().canDisconnect()) {
                    softphoneInteractor.disconnect();
                    return;
                }
                return;
            default:
                ((LogHelper) obj).logStarted("MessagingDispatcherInteractor.getMessagingSettings()", null);
                return;
        }
    }
}
