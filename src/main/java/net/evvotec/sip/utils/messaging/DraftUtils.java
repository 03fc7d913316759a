/*
 * Looks up a chat message draft by its chat JID.
 */
package net.evvotec.sip.utils.messaging;

import java.util.Collection;

import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;

public class DraftUtils {

    /**
     * Scans in iteration order and returns the first draft whose chat JID equals jid exactly, case
     * included, or null when nothing matches or the collection is empty.
     */
    public static ChatMessageDraft findDraft(String jid, Collection<? extends ChatMessageDraft> messageDrafts) {
        for (ChatMessageDraft currentDraft : messageDrafts) {
            if (currentDraft.getChatJid().equals(jid)) {
                return currentDraft;
            }
        }
        return null;
    }
}
