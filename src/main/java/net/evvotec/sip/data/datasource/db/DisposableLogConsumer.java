/*
 * Reacts to an emitted item on behalf of DataManagerMessages, using a label string captured at
 * construction. Kind 0 casts the item to Integer and passes it, with the label, to
 * updateUnreadCounter. Kinds 1 to 3 and any other kind write debug entries naming the label as a
 * message id, an id or a chat jid. Kind 4 logs through the repository logger instead of the
 * database logger.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sipdata.utils.log.AppFeature;

public final class DisposableLogConsumer implements Consumer {
    public final DataManagerMessages messages;
    public final String label;
    public final int kind;

    public DisposableLogConsumer(int i2, String str, DataManagerMessages dataManagerMessages) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.label = str;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // An item that is not an Integer throws ClassCastException here.
                Integer num = (Integer) obj;
                DataManagerMessages dataManagerMessages = this.messages;
                dataManagerMessages.updateUnreadCounter(num, this.label);
                break;
            case 1:
                this.messages.databaseLogger.d("[messageId:" + this.label + "]", null);
                break;
            case 2:
                this.messages.databaseLogger.d("[id:" + this.label + "]", null);
                break;
            case 3:
                this.messages.databaseLogger.d("[chatJid:" + this.label + "]", AppFeature.User.Messaging.MessageStatus.INSTANCE);
                break;
            case 4:
                this.messages.repositoryLogger.d("query unreads, [chatJid:" + this.label + "]", null);
                break;
            default:
                this.messages.databaseLogger.d("[chatJid:" + this.label + "]", null);
                break;
        }
    }
}
