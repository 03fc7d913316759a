package net.evvotec.sip.data.model.messaging.db;

/**
 * Represent a contact that is a member of the chat with certain role/affiliation.
 */
public class ChatParticipantEntry {
    /**
     * createChatParticipantEntry passes the row _id here and never builds an entry for the -1
     * sentinel.
     */
    public final long id;
    public final String contactJid;
    public final AffiliationObject affiliation;

    public ChatParticipantEntry(long id, String contactJid, AffiliationObject affiliation) {
        this.id = id;
        this.contactJid = contactJid;
        this.affiliation = affiliation;
    }
}
