/*
 * A Consumer that either starts a call or registers, depending on type. It logs and forwards the
 * stored extras Bundle to a SoftphoneServiceWorker under message code 4 or 1.
 */
package net.evvotec.sip.domain.interactors.softphone;

import android.os.Bundle;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class CallStartConsumer implements Consumer {
    // Selects which action accept() performs
    public final int type;
    /**
     * Sent as the message payload as given. This class adds no keys, so the caller must fill in
     * everything the message needs.
     */
    public final Bundle extras;

    public CallStartConsumer(int type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }

    private void makeCall(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.makeCall]");
        softphoneServiceWorker.sendBundleMessage(4, this.extras);
    }

    private void register(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.register]");
        softphoneServiceWorker.sendBundleMessage(1, this.extras);
    }

    @Override
    public final void accept(Object obj) {
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        switch (this.type) {
            case 0:
                makeCall(worker);
                return;
            // Only 0 makes a call; any other type registers.
            default:
                register(worker);
                return;
        }
    }
}
