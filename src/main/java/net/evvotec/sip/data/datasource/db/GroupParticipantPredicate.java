/*
 * Predicate for finding chats tied to an SMS group. Code 0 tests a ChatEntry and delegates each
 * participant to a code 1 instance sharing the same group. Code 1 tests a single
 * ChatParticipantEntry.
 */
package net.evvotec.sip.data.datasource.db;

import java.util.function.Predicate;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;

public final class GroupParticipantPredicate implements Predicate {
    public final /* synthetic */ int type;
    public final /* synthetic */ CompanySmsGroupEntity.Group group;

    public /* synthetic */ GroupParticipantPredicate(CompanySmsGroupEntity.Group group, int i) {
        this.type = i;
        this.group = group;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // True as soon as any participant's contactJid matches the group jid; false for a
                // chat with no participants.
                return ((ChatEntry) obj).getParticipants().stream().anyMatch(new GroupParticipantPredicate(this.group, 1));
            default:
                // Exact, case-sensitive string comparison against group.getJid().
                return ((ChatParticipantEntry) obj).contactJid.equals(this.group.getJid());
        }
    }
}
