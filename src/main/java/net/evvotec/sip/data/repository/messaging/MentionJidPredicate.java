/*
 * Predicate that matches a MessageMention whose jid is the same bare jid as the stored one. The
 * match is decided by JidUtils.isSameBareJid, not by plain string equality.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.function.Predicate;

import net.evvotec.sip.domain.model.messaging.MessageMention;
import net.evvotec.sip.utils.messaging.JidUtils;

public final class MentionJidPredicate implements Predicate {
    public final String jid;

    public MentionJidPredicate(String str) {
        this.jid = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return JidUtils.isSameBareJid(((MessageMention) obj).getJid(), this.jid);
    }
}
