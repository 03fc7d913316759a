package net.evvotec.sip.ui.service;

import net.evvotec.sip.domain.model.gcm.VoicemailGcmData;
import net.evvotec.sip.domain.model.voicemail.VoicemailNotificationContent;

import rx.functions.Func1;

/**
 * Turns the voicemail notification content of ACTION_NEW_VOICE_MAIL into the data the
 * notifications repository shows, with the sender display name as the sender name.
 */
public final class VoicemailMapper implements Func1<VoicemailNotificationContent, VoicemailGcmData> {
    public final SoftphoneService service;
    public final VoicemailNotificationContent content;
    public final int type;

    public VoicemailMapper(SoftphoneService service, VoicemailNotificationContent content, int type) {
        this.service = service;
        this.content = content;
        this.type = type;
    }

    @Override
    public final VoicemailGcmData call(VoicemailNotificationContent notificationContent) {
        return new VoicemailGcmData(notificationContent.getId(), notificationContent.getTotalUnreadCount(),
                notificationContent.getSender(), notificationContent.getSenderDisplayName());
    }
}
