/*
 * Logs a boundary timestamp, formatted as a printed date-time, through the messages database
 * logger each time the observed stream emits; the emitted item itself is ignored. Kind 0 logs
 * without a feature tag, and any other kind tags the entry with the message-status messaging
 * feature.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.time.TimeUtils;

public final class BoundaryTimeLogConsumer implements Consumer {
    /**
     * Captured at construction, so the same value is logged on every emission.
     */
    public final long boundaryTime;
    public final DataManagerMessages messages;
    public final int kind;

    public BoundaryTimeLogConsumer(DataManagerMessages dataManagerMessages, long j2, int i2) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.boundaryTime = j2;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DataManagerMessages dataManagerMessages = this.messages;
                dataManagerMessages.databaseLogger.d("[boundaryTime:" + TimeUtils.Companion.formatDateTimePrinted(this.boundaryTime) + "]", null);
                break;
            default:
                DataManagerMessages dataManagerMessages2 = this.messages;
                dataManagerMessages2.databaseLogger.d("[boundaryTime:" + TimeUtils.Companion.formatDateTimePrinted(this.boundaryTime) + "]", AppFeature.User.Messaging.MessageStatus.INSTANCE);
                break;
        }
    }
}
