/*
 * A Consumer that runs one of three call actions on a SoftphoneServiceWorker, chosen by type:
 * creating a conference, sending a DTMF code, or a warm transfer. Each action logs, packs the call
 * id and one extra int into a Bundle and sends it under its own message code.
 */
package net.evvotec.sip.domain.interactors.softphone;

import android.os.Bundle;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class CallActionConsumer implements Consumer {
    // Selects which action accept() performs
    public final int type;
    public final int callId;
    /**
     * Its meaning depends on type: the held call id for a conference, the DTMF code for type 1,
     * and the destination call id for a warm transfer.
     */
    public final int argument;

    /**
     * The constructor takes callId, argument, type in that order, unlike the field order. All
     * three are int, so a swapped call still compiles.
     */
    public CallActionConsumer(int callId, int argument, int type) {
        this.type = type;
        this.callId = callId;
        this.argument = argument;
    }

    private void createConference(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.createConference]");
        Bundle bundle = new Bundle();
        bundle.putInt("call_id", this.callId);
        bundle.putInt("hold_call_id", this.argument);
        softphoneServiceWorker.sendBundleMessage(10, bundle);
    }

    private void sendDtmf(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.sendDtmf]");
        Bundle bundle = new Bundle();
        bundle.putInt("call_id", this.callId);
        bundle.putInt("dtmf_code", this.argument);
        softphoneServiceWorker.sendBundleMessage(16, bundle);
    }

    private void warmTransfer(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.warmTransfer]");
        Bundle bundle = new Bundle();
        bundle.putInt("call_id", this.callId);
        bundle.putInt("dest_call_id", this.argument);
        softphoneServiceWorker.sendBundleMessage(9, bundle);
    }

    @Override
    public final void accept(Object obj) {
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        switch (this.type) {
            case 0:
                createConference(worker);
                return;
            case 1:
                sendDtmf(worker);
                return;
            // Any type other than 0 or 1, such as 2 or -1, falls through to a warm transfer.
            default:
                warmTransfer(worker);
                return;
        }
    }
}
