/*
 * A Consumer that sends one of six call-control commands to a SoftphoneServiceWorker, picked by
 * type. Most commands log and send the call id alone as an int message. The DTMF one instead sends
 * a Bundle carrying the call id and a fixed code string.
 */
package net.evvotec.sip.domain.interactors.softphone;

import android.os.Bundle;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class CallControlConsumer implements Consumer {
    // Selects which action accept() performs
    public final int type;
    /**
     * Used by every action, including unregister, which forwards it as the message argument.
     */
    public final int callId;

    /**
     * Arguments are callId then type, the reverse of the field order. Both are int, so a swap
     * still compiles.
     */
    public CallControlConsumer(int callId, int type) {
        this.type = type;
        this.callId = callId;
    }

    private void hangup(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.hangup]");
        softphoneServiceWorker.sendIntMessage(6, this.callId);
    }

    private void removeCallFromConference(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.removeCallFromConference]");
        softphoneServiceWorker.sendIntMessage(12, this.callId);
    }

    /**
     * Uses message code 16 like the single-code DTMF action in CallActionConsumer, but under the
     * key dtmf_codes with the String "#7" instead of an int dtmf_code.
     */
    private void sendDtmfString(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.sendDtmfString]");
        Bundle bundle = new Bundle();
        bundle.putInt("call_id", this.callId);
        bundle.putString("dtmf_codes", "#7");
        softphoneServiceWorker.sendBundleMessage(16, bundle);
    }

    private void answer(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.answer]");
        softphoneServiceWorker.sendIntMessage(5, this.callId);
    }

    private void toggleHold(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.toggleHold]");
        softphoneServiceWorker.sendIntMessage(7, this.callId);
    }

    private void unregister(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.unregister]");
        softphoneServiceWorker.sendIntMessage(2, this.callId);
    }

    @Override
    public final void accept(Object obj) {
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        switch (this.type) {
            case 0:
                hangup(worker);
                return;
            case 1:
                removeCallFromConference(worker);
                return;
            case 2:
                sendDtmfString(worker);
                return;
            case 3:
                answer(worker);
                return;
            case 4:
                toggleHold(worker);
                return;
            // Types 0 to 4 map to hangup, conference removal, DTMF string, answer and hold toggle.
            // Every other value, such as 5 or -1, unregisters.
            default:
                unregister(worker);
                return;
        }
    }
}
