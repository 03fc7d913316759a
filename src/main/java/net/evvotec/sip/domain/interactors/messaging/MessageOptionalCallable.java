/*
 * Deferred extraction of a value from a chat stanza: nothing is read until call runs, and each
 * call reads the stored stanza again.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.Optional;
import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.messaging.IChatStanza;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;

/**
 * Returns, wrapped in Optional, the sender's jid (kind 0, whose contact is looked up) or the message id
 * (any other kind) when the stanza is a Message, otherwise an empty Optional.
 */
public final class MessageOptionalCallable implements Callable {

    public final int kind;
    public final IChatStanza stanza;

    public MessageOptionalCallable(IChatStanza iChatStanza, int i) {
        this.kind = i;
        this.stanza = iChatStanza;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                IChatStanza iChatStanza = this.stanza;
                if (iChatStanza instanceof Message) {
                    // Optional.of throws NullPointerException if getUserJid returns null, so a
                    // Message without a sender jid fails the call instead of yielding empty.
                    return Optional.of(((Message) iChatStanza).getUserJid());
                }
                // Affiliation updates, subject updates and every other non-Message stanza end in
                // Optional.empty(). This includes a null stanza, since instanceof is false for
                // null.
                if (!(iChatStanza instanceof MessageAffiliationUpdate)) {
                    return iChatStanza instanceof MessageSubjectUpdate ? Optional.empty() : Optional.empty();
                }
                return Optional.empty();
            default:
                IChatStanza iChatStanza2 = this.stanza;
                if (iChatStanza2 instanceof Message) {
                    // The same null rule applies: a Message whose id is null makes Optional.of
                    // throw.
                    return Optional.of(((Message) iChatStanza2).getId());
                }
                if (!(iChatStanza2 instanceof MessageAffiliationUpdate)) {
                    return iChatStanza2 instanceof MessageSubjectUpdate ? Optional.empty() : Optional.empty();
                }
                return Optional.empty();
        }
    }
}
