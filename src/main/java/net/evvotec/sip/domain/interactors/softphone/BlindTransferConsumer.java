/*
 * A Consumer that asks a SoftphoneServiceWorker to blind-transfer a call. It logs, then sends a
 * Bundle with the call id and the target address under message code 8.
 */
package net.evvotec.sip.domain.interactors.softphone;

import android.os.Bundle;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class BlindTransferConsumer implements Consumer {
    public final int callId;
    public final String callAddress;

    public BlindTransferConsumer(int callId, String callAddress) {
        this.callId = callId;
        this.callAddress = callAddress;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a SoftphoneServiceWorker; any other type throws ClassCastException.
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        worker.logger.info("[SoftphoneServiceWorker.blindTransfer]");
        Bundle bundle = new Bundle();
        bundle.putInt("call_id", this.callId);
        bundle.putString("call_address", this.callAddress);
        worker.sendBundleMessage(8, bundle);
    }
}
