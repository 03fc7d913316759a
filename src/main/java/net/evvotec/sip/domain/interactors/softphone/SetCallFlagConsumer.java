/*
 * A Consumer that sets the mute flag for one call directly on the SoftphoneServiceWorker's SIP
 * engine. It bypasses the worker's message path and the logging used by the other consumers.
 */
package net.evvotec.sip.domain.interactors.softphone;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class SetCallFlagConsumer implements Consumer {
    public final int callId;
    public final boolean flag;

    public SetCallFlagConsumer(int callId, boolean flag) {
        this.callId = callId;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        worker.sipManager.sipEngine.setCallMuted(this.callId, this.flag);
    }
}
