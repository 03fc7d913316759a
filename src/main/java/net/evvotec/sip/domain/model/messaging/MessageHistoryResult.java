/*
 * Holds one batch of chat history for one account: messages, chat messages, participants,
 * attachments, reactions, and affiliation, subject and status updates. addMessage collects
 * messages together with the assigned JIDs and mention identities they reference. The two
 * timestamp helpers scan the messages and reactions to find paging and reaction bounds.
 */
package net.evvotec.sip.domain.model.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.evvotec.sip.utils.messaging.JidUtils;

public class MessageHistoryResult {

    /**
     * Starts as an empty list, so addMessage and getOldestTimestamp work even when no list was
     * supplied.
     */
    public List messages = new ArrayList();
    public ArrayList chatMessages = new ArrayList();

    public long timestamp = 0;

    public ArrayList participants = new ArrayList();

    public ArrayList attachments = new ArrayList();

    public ArrayList reactions = new ArrayList();

    /**
     * Affiliation and subject changes that came with this batch; the chat screen and the history
     * chunks read them next to the messages.
     */
    public ArrayList<MessageAffiliationUpdate> affiliationUpdates = new ArrayList<>();

    public ArrayList<MessageSubjectUpdate> subjectUpdates = new ArrayList<>();

    public ArrayList<MessageStatusUpdate> statusUpdates = new ArrayList<>();

    public HashSet jids = new HashSet();

    public final HashSet mentionIdentities = new HashSet();

    /**
     * -1 marks the value as unset; getLatestReactionTimestamp treats it as 0.
     */
    public long reactionsTimestamp = -1;

    public final int accountId;

    public MessageHistoryResult(int accountId, List list) {
        this.accountId = accountId;
        // A null list keeps the empty default instead of storing null.
        if (list != null) {
            this.messages = list;
        }
    }

    /**
     * The given collections are stored by reference, so later additions through this object show
     * up in the caller's lists. mentionIdentities and the affiliation, subject and status lists
     * still start empty.
     */
    public MessageHistoryResult(List messages, ArrayList chatMessages, ArrayList participants, ArrayList attachments, ArrayList reactions, HashSet jids, long timestamp, int accountId) {
        this.messages = messages;
        this.chatMessages = chatMessages;
        this.participants = participants;
        this.attachments = attachments;
        this.reactions = reactions;
        this.jids = jids;
        this.accountId = accountId;
        this.timestamp = timestamp;
    }

    public final void addJid(String str) {
        // Only JIDs that JidUtils accepts as assigned are kept, and the HashSet collapses
        // duplicates.
        if (JidUtils.isAssignedJid(str)) {
            this.jids.add(str);
        }
    }

    public final void addMessage(Message message) {
        // The reply is read before the message is stored; its sender's JID joins the set only when
        // a reply exists.
        MessageReply messageReply = message.getReply();
        this.messages.add(message);
        addJid(message.getUserJid());
        addJid(message.getChatJid());
        if (messageReply != null) {
            addJid(messageReply.getFrom());
        }
        this.mentionIdentities.addAll(message.getMentionIdentities());
    }

    // Oldest message timestamp of this page, or 0 when the page has no messages
    public final long getOldestTimestamp() {
        long oldest = 0L;
        for (Message message : (List<Message>) this.messages) {
            // 0 doubles as the "none yet" marker, so a message with timestamp 0 is replaced by the
            // next one. For example, timestamps 300, 100 and 200 give 100.
            oldest = oldest == 0L ? message.getTimestamp() : Math.min(oldest, message.getTimestamp());
        }
        return oldest;
    }

    // Latest reaction timestamp, starting from the stored one (or 0 if unset)
    public final long getLatestReactionTimestamp() {
        // For example, an unset stored value with reactions at 50 and 80 gives 80, and a stored
        // 100 with the same reactions gives 100.
        long latest = this.reactionsTimestamp;
        if (latest == -1L) {
            latest = 0L;
        }
        for (MessageReactionUpdate update : (ArrayList<MessageReactionUpdate>) this.reactions) {
            latest = Math.max(update.getTimestamp(), latest);
        }
        return latest;
    }
}
