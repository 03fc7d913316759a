package net.evvotec.sip.ui.service;

import net.evvotec.sip.domain.model.gcm.VoicemailGcmData;
import net.evvotec.sipdata.utils.log.AppFeature;

import rx.functions.Action1;

/**
 * Result and error handlers of the SoftphoneService actions. The type selects what call() does
 * with the value it receives.
 */
public final class ServiceActionHandler implements Action1 {
    public final SoftphoneService service;
    public final int type;

    public ServiceActionHandler(SoftphoneService service, int type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public final void call(Object obj) {
        switch (type) {
            case 1:
                // Missed calls count: the notification is shown only when there are missed calls.
                if ((Integer) obj > 0) {
                    service.notificationsRepository.showMissedCallNotification();
                }
                return;
            case 4:
                VoicemailGcmData data = (VoicemailGcmData) obj;
                service.notificationsRepository.showVoicemailNotification(data, data.getTotalUnreadCount());
                return;
            case 5:
                service.logger.logThrowable((Throwable) obj, AppFeature.User.Calls.VoiceMail.INSTANCE);
                return;
            // Types 2 and 3, the missed-calls and current-user errors, are only logged.
            default:
                service.logger.logThrowable((Throwable) obj, null);
                return;
        }
    }
}
