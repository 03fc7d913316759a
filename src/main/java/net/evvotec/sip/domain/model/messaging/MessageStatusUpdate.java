/*
 * Immutable record of one message's status change: message id, chat, new status, time, direction
 * and an optional failure. toString prints all fields in one bracketed line for logging.
 */
package net.evvotec.sip.domain.model.messaging;

import net.evvotec.sip.data.model.messaging.xmpp.ParsedJid;
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException;
import net.evvotec.sipdata.utils.time.TimeUtils;

public class MessageStatusUpdate {

    public final String messageId;
    public final String chatJid;

    public final MessageStatus status;

    public final long timeStamp;

    public final boolean isIncoming;

    public final ChatOperationException exception;

    public MessageStatusUpdate(String messageId, String chatJid, MessageStatus status, long timeStamp, boolean isIncoming, ChatOperationException exception) {
        this.messageId = messageId;
        // Only the domain part parsed from the given JID is stored, so the chatJid field does not
        // hold the full JID that was passed in.
        this.chatJid = new ParsedJid(chatJid).getDomain();
        this.status = status;
        this.timeStamp = timeStamp;
        this.isIncoming = isIncoming;
        this.exception = exception;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[mId:");
        sb.append(this.messageId);
        sb.append(", mChatJid:");
        sb.append(this.chatJid);
        sb.append(", mMessageStatus:");
        sb.append(this.status);
        sb.append(", mTimeStamp:");
        // The timestamp is printed through TimeUtils' date-time format rather than as raw
        // milliseconds.
        sb.append(TimeUtils.Companion.formatDateTimePrinted(this.timeStamp));
        sb.append(", mIsIncomingStatus:");
        sb.append(this.isIncoming);
        sb.append(", mException:");
        ChatOperationException chatOperationException = this.exception;
        // Only the exception's message is printed, or the word null when there is no exception.
        sb.append(chatOperationException == null ? "null" : chatOperationException.getMessage());
        sb.append("]");
        return sb.toString();
    }
}
