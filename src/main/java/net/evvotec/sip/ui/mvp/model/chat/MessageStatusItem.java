/*
 * Records one message's status together with its id, timestamp, direction flag and optional error.
 * Ordering is by timestamp, newest first. mStatus is the only field that can change after
 * construction.
 */
package net.evvotec.sip.ui.mvp.model.chat;

import androidx.annotation.NonNull;

import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException;
import net.evvotec.sipdata.utils.time.TimeUtils;

public class MessageStatusItem implements Comparable {

    public final String mMessageId;
    public final long mTimestamp;
    public final boolean mIsIncomingStatus;
    public final ChatOperationException mError;
    public UiMessageStatus mStatus;

    public MessageStatusItem(UiMessageStatus status, String messageId, long timestamp, boolean isIncomingStatus, ChatOperationException error) {
        mStatus = status;
        mMessageId = messageId;
        mTimestamp = timestamp;
        mError = error;
        mIsIncomingStatus = isIncomingStatus;
    }

    /**
     * The arguments are swapped, so larger timestamps sort first. With timestamps 5 and 10, the 5
     * item compared to the 10 item returns 1 and sorts after it. Any argument that is not a
     * MessageStatusItem throws ClassCastException.
     */
    @Override
    public final int compareTo(Object o) {
        return Long.compare(((MessageStatusItem) o).mTimestamp, mTimestamp);
    }

    @NonNull
    @Override
    public final String toString() {
        // The timestamp is printed as formatted date-time, and the error appears only as its
        // message text.
        StringBuilder str = new StringBuilder("[mStatus:");
        str.append(mStatus)
                .append(", mId:").append(mMessageId)
                .append(", mTimestamp:").append(TimeUtils.Companion.formatDateTimePrinted(mTimestamp))
                .append(", mIsIncomingStatus:").append(mIsIncomingStatus)
                .append(", mError:").append(mError == null ? "null" : mError.getMessage())
                .append("]");
        return str.toString();
    }
}
