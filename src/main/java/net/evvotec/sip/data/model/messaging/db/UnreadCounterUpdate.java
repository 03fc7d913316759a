/*
 * Immutable pair of a chat JID and an unread count.
 */
package net.evvotec.sip.data.model.messaging.db;

public class UnreadCounterUpdate {
    public final int count;
    public final String chatJid;

    public UnreadCounterUpdate(int count, String chatJid) {
        this.count = count;
        this.chatJid = chatJid;
    }

    /**
     * Renders as chatJid, then count; for example chat a@x with 3 gives chatJid:a@x, count:3.
     */
    @Override
    public final String toString() {
        return "chatJid:" + chatJid + ", count:" + count;
    }
}
