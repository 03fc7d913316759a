/*
 * Stream predicate whose stored target is the dispatcher interactor in modes 0 and 1 and a chat
 * jid String in every other mode. The current user jid is fetched from the contact repository on
 * each test, so it is never cached here.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.function.Predicate;

import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.MessageMention;
import net.evvotec.sip.utils.messaging.JidUtils;

// Modes 0 and 1 match mentions of the current user, other modes match interactions in a chat.
public final class MessagePredicate implements Predicate {

    public final int mode;
    public final Object target;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                MessageMention mention = (MessageMention) obj;
                // Compares through JidUtils.isSameBareJid, while mode 1 below uses exact
                // String.equals, so the two modes can disagree on the same mention.
                return JidUtils.isSameBareJid(((MessagingDispatcherInteractor) this.target).contactRepository.getCurrentUserDelegate().getUserJid(), mention.getJid());
            case 1:
                MessageMention messageMention = (MessageMention) obj;
                MessagingDispatcherInteractor messagingDispatcherInteractor = (MessagingDispatcherInteractor) this.target;
                // A mention whose jid is null throws NullPointerException here.
                return messageMention.getJid().equals(messagingDispatcherInteractor.contactRepository.getCurrentUserDelegate().getUserJid());
            default:
                ChatInteraction interaction = (ChatInteraction) obj;
                // Only ChatInteraction.Value carries a chat jid, so Unavailable and any other kind
                // never match.
                if (interaction instanceof ChatInteraction.Value) {
                    return JidUtils.isSameBareJid(((ChatInteraction.Value) interaction).getChatJid(), (String) this.target);
                }
                return false;
        }
    }

    public MessagePredicate(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }
}
