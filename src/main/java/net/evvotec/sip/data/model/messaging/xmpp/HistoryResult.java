package net.evvotec.sip.data.model.messaging.xmpp;

import java.util.ArrayList;

/**
 * Only the field references are final. The collections stay mutable and are filled after
 * construction.
 */
public class HistoryResult {
    /**
     * One list per kind of archived entity; the lists keep duplicates.
     */
    public final ArrayList<MessageEntity> messages = new ArrayList<>();
    public final ArrayList<MessageStatusEntity> messageStatuses = new ArrayList<>();
    public final ArrayList<SubjectUpdateEntity> subjectUpdates = new ArrayList<>();
    public final ArrayList<AffiliationChangeEntity> affiliationUpdates = new ArrayList<>();
    public final ArrayList<IqReactionUpdateEntity> reactionUpdates = new ArrayList<>();
    /**
     * -1 while not set.
     */
    public long cursor = -1;
}
