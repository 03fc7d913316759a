/*
 * Sorts a page of message history in place, ascending or descending by the messages' natural
 * order, and returns it in a Pair with a flag that compares the page's size to the expected page
 * size.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;

import java.util.Comparator;

import kotlin.Pair;

import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;

public final class MessageHistorySorter implements Function {
    public final int mode;
    public final int pageSize;

    /**
     * The arguments come as page size first and mode second, the reverse of the order the fields
     * are declared in.
     */
    public MessageHistorySorter(int i2, int i3) {
        this.pageSize = i2;
        this.mode = i3;
    }

    // Sorts the page and pairs it with whether the page came back full.
    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        MessageHistoryResult messageHistoryResult = (MessageHistoryResult) obj;
        switch (this.mode) {
            case 0:
                messageHistoryResult.messages.sort(Comparator.naturalOrder());
                // Mode 0 sorts ascending and any other mode descending. For example, with pageSize
                // 20 a result of 20 messages gives true and one of 13 gives false.
                return new Pair(messageHistoryResult, Boolean.valueOf(messageHistoryResult.messages.size() == this.pageSize));
            default:
                messageHistoryResult.messages.sort(Comparator.reverseOrder());
                return new Pair(messageHistoryResult, Boolean.valueOf(messageHistoryResult.messages.size() == this.pageSize));
        }
    }
}
