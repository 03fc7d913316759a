/*
 * A Consumer that sends a SoftphoneServiceWorker a command chosen by type, passing -1 where other
 * commands carry a call id.
 */
package net.evvotec.sip.domain.interactors.softphone;

import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;

public final class DropConferenceConsumer implements Consumer {
    // Selects which action accept() performs
    public final int type;

    public DropConferenceConsumer(int type) {
        this.type = type;
    }

    private void dropConference(SoftphoneServiceWorker softphoneServiceWorker) {
        softphoneServiceWorker.logger.info("[SoftphoneServiceWorker.dropConference]");
        softphoneServiceWorker.sendIntMessage(13, -1);
    }

    @Override
    public final void accept(Object obj) {
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        switch (this.type) {
            case 0:
                dropConference(worker);
                return;
            // Any type other than 0 sends message code 3 straight away, without the log line that
            // dropConference writes.
            default:
                worker.sendIntMessage(3, -1);
                return;
        }
    }
}
