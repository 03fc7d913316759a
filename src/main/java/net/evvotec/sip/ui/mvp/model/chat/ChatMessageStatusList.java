/*
 * Keeps a chat's delivery and read statuses and decides which status a given message shows.
 * mergeFrom folds in another list and re-runs sortAndDeduplicate, leaving at most one item per
 * message id and dropping superseded entries. resolveStatus reads that list, or the single
 * outgoingStatus for own-node messages. removeMatchingItems edits the list in place.
 */
package net.evvotec.sip.ui.mvp.model.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ChatMessageStatusList {
    /**
     * Null until set; mergeFrom only replaces it with an incoming DISPLAYED item at least as
     * recent.
     */
    public MessageStatusItem outgoingStatus;
    /**
     * Raw list of MessageStatusItem; sortAndDeduplicate swaps in a new list, so references held
     * elsewhere go stale.
     */
    public ArrayList incomingStatusItems = new ArrayList();

    public final void mergeFrom(ChatMessageStatusList other) {
        MessageStatusItem otherOutgoingStatus = other.outgoingStatus;
        // On equal timestamps the other list's item wins.
        if (otherOutgoingStatus != null && otherOutgoingStatus.mIsIncomingStatus && otherOutgoingStatus.mStatus == UiMessageStatus.DISPLAYED) {
            MessageStatusItem outgoingStatus = this.outgoingStatus;
            if (outgoingStatus == null || outgoingStatus.mTimestamp <= otherOutgoingStatus.mTimestamp) {
                this.outgoingStatus = otherOutgoingStatus;
            }
        }
        // Items are appended by reference and may duplicate existing ones until the pass below
        // collapses them.
        this.incomingStatusItems.addAll(other.incomingStatusItems);
        sortAndDeduplicate();
    }

    public final void sortAndDeduplicate() {
        // The sort fixes the order in which items with the same id meet in the loop below.
        Collections.sort(this.incomingStatusItems);
        ArrayList deduplicatedItems = new ArrayList();
        HashMap nodesIdMap = new HashMap(this.incomingStatusItems.size());
        Iterator it = this.incomingStatusItems.iterator();
        while (true) {
            boolean breakOuterLoop = false;
            if (!it.hasNext()) {
                break;
            }
            MessageStatusItem statusItem = (MessageStatusItem) it.next();
            MessageStatusItem existingStatusItem = (MessageStatusItem) nodesIdMap.get(statusItem.mMessageId);
            String transactionId = statusItem.mMessageId;
            if (existingStatusItem != null) {
                long timestampDiff = existingStatusItem.mTimestamp - statusItem.mTimestamp;
                UiMessageStatus existingStatus = existingStatusItem.mStatus;
                UiMessageStatus status = statusItem.mStatus;
                int newOrdinal = status.ordinal();
                // breakOuterLoop set: the existing item for this id is kept; otherwise it is replaced
                switch (existingStatus.ordinal()) {
                    // Existing ordinal 0 against a new 0 or 1: existing at 200 and new at 150
                    // gives diff 50, so the existing item stays; a new item at 250 replaces it. A
                    // new 2 or 3 always replaces; any other new ordinal falls through to the case
                    // 3 rule.
                    case 0:
                        if (newOrdinal == 0 || newOrdinal == 1) {
                            breakOuterLoop = timestampDiff >= 0;
                            break;
                        }
                        if (newOrdinal == 2 || newOrdinal == 3) {
                            break;
                        }
                        // fall through
                    case 1:
                        // Existing ordinal 1 stays against a new 0 only when strictly newer (equal
                        // timestamps let the 0 replace it), and against a new 1 when not older.
                        if (newOrdinal == 0) {
                            breakOuterLoop = timestampDiff > 0;
                            break;
                        }
                        if (newOrdinal == 1) {
                            breakOuterLoop = timestampDiff >= 0;
                            break;
                        }
                        if (newOrdinal == 2 || newOrdinal == 3) {
                            break;
                        }
                        // fall through
                    case 2:
                        // Existing ordinal 2 always beats a new 0 or 1 and yields to a new 3; a
                        // new 2 falls to the rule below.
                        if (newOrdinal == 0 || newOrdinal == 1) {
                            breakOuterLoop = true;
                            break;
                        }
                        if (newOrdinal == 3) {
                            break;
                        }
                        // fall through
                    case 3:
                        // Keeps the existing item unless the new one is DISPLAYED and strictly
                        // later.
                        breakOuterLoop = status != UiMessageStatus.DISPLAYED || timestampDiff >= 0;
                        break;
                    default:
                        break;
                }
                if (!breakOuterLoop) {
                    // The replacement is appended at the end, not put into the removed item's
                    // sorted slot; remove matches by MessageStatusItem equality.
                    deduplicatedItems.remove(existingStatusItem);
                    deduplicatedItems.add(statusItem);
                    nodesIdMap.put(transactionId, statusItem);
                }
            } else {
                deduplicatedItems.add(statusItem);
                nodesIdMap.put(transactionId, statusItem);
            }
        }
        Iterator it2 = deduplicatedItems.iterator();
        // The second pass drops items outdated by the last kept item; removed items never become
        // that reference. SEND_ERROR and NOT_SENT items are kept but never become the reference
        // either.
        MessageStatusItem previousStatusItem = null;
        while (it2.hasNext()) {
            MessageStatusItem statusItem2 = (MessageStatusItem) it2.next();
            UiMessageStatus status2 = statusItem2.mStatus;
            if (status2 != UiMessageStatus.SEND_ERROR && status2 != UiMessageStatus.NOT_SENT) {
                if (previousStatusItem != null) {
                    long timestampDiff2 = statusItem2.mTimestamp - previousStatusItem.mTimestamp;
                    boolean depicated = false;
                    if (status2.ordinal() != 2) {
                        // An ordinal 3 item is dropped when it follows a DISPLAYED item but is
                        // older than it.
                        if (status2.ordinal() == 3 && previousStatusItem.mStatus == UiMessageStatus.DISPLAYED && timestampDiff2 < 0) {
                            depicated = true;
                        }
                    } else {
                        UiMessageStatus previousStatus = previousStatusItem.mStatus;
                        // An ordinal 2 item is dropped after any DISPLAYED item, or after a SENT
                        // item it predates; SENT at 300 followed by ordinal 2 at 250 gives diff
                        // -50 and drops the latter.
                        if (previousStatus == UiMessageStatus.DISPLAYED
                                || (previousStatus == UiMessageStatus.SENT && timestampDiff2 < 0)) {
                            depicated = true;
                        }
                    }
                    if (depicated) {
                        it2.remove();
                        continue;
                    }
                }
                previousStatusItem = statusItem2;
            }
        }
        this.incomingStatusItems = deduplicatedItems;
    }

    public final UiMessageStatus resolveStatus(long messageTime, String transactionId, boolean isOwnNode) {
        UiMessageStatus status = UiMessageStatus.NOT_SENT;
        if (isOwnNode) {
            MessageStatusItem ownStatus = this.outgoingStatus;
            // With no outgoing status the cutoff is 0, so any positive time reads SENT. With one
            // at 500, a message at 400 reads DISPLAYED and one at 600 reads SENT.
            long maxSeenOwnDate = 0;
            if (ownStatus != null) {
                maxSeenOwnDate = ownStatus.mTimestamp;
            }
            return messageTime > maxSeenOwnDate ? UiMessageStatus.SENT : UiMessageStatus.DISPLAYED;
        }
        UiMessageStatus lastStatus = status;
        Iterator it = this.incomingStatusItems.iterator();
        while (it.hasNext()) {
            MessageStatusItem statusItem = (MessageStatusItem) it.next();
            UiMessageStatus currentStatus = statusItem.mStatus;
            // An item for the same message id decides the result at once.
            if (statusItem.mMessageId.equals(transactionId)) {
                return currentStatus;
            }
            // Otherwise the last item in list order that is not older than the message and has
            // ordinal 2 or 3 wins; with none, NOT_SENT is returned.
            if (statusItem.mTimestamp >= messageTime) {
                int ordinal = currentStatus.ordinal();
                if (ordinal == 2 || ordinal == 3) {
                    lastStatus = currentStatus;
                }
            }
        }
        return lastStatus;
    }

    public final void removeMatchingItems(String transactionId, UiMessageStatus status) {
        Iterator it = this.incomingStatusItems.iterator();
        while (it.hasNext()) {
            MessageStatusItem item = (MessageStatusItem) it.next();
            // Removes every item matching both id and status; outgoingStatus and the order of the
            // rest are left as they are.
            if (item.mMessageId.equals(transactionId) && item.mStatus == status) {
                it.remove();
            }
        }
    }

    @Override
    public final String toString() {
        // A null outgoing status prints as empty, followed by one indexed line per incoming item.
        StringBuilder str = new StringBuilder("mOutgoingDisplayStatus:");
        MessageStatusItem messageStatusItem = this.outgoingStatus;
        str.append(messageStatusItem == null ? "" : messageStatusItem.toString());
        for (int i = 0; i < this.incomingStatusItems.size(); i++) {
            str.append("\nmIncomingStatusItems[");
            str.append(i);
            str.append("]:");
            str.append(((MessageStatusItem) this.incomingStatusItems.get(i)).toString());
        }
        return str.toString();
    }
}
