/*
 * Logs the size of a list captured at construction each time the stream emits, ignoring the
 * emitted item. Kind 0 tags the entry with the message-status feature, and other kinds log
 * untagged.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import net.evvotec.sipdata.utils.log.AppFeature;

public final class MessageCountLogConsumer implements Consumer {
    public final DataManagerMessages messages;
    public final List items;
    public final int kind;

    public MessageCountLogConsumer(DataManagerMessages dataManagerMessages, List list, int i2) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.items = list;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The size is read at each emission, so later changes to the list show up in the
                // count.
                this.messages.databaseLogger.d("[messages count:" + this.items.size() + "]", AppFeature.User.Messaging.MessageStatus.INSTANCE);
                break;
            default:
                this.messages.databaseLogger.d("[messages count:" + this.items.size() + "]", null);
                break;
        }
    }
}
