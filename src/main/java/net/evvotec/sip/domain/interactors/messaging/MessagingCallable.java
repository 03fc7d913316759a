/*
 * Callable that evaluates one notification-related question about a stored message each time call
 * runs, with nothing cached between calls.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.messaging.Message;

// Message-bound checks used by the dispatcher; the mode selects the check.
public final class MessagingCallable implements Callable {

    public final int mode;
    public final MessagingDispatcherInteractor interactor;
    public final Message message;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Message message = this.message;
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        switch (this.mode) {
            case 0:
                // Mode 0 leaves the decision wholly to the notifications repository.
                return messagingDispatcherInteractor.messageNotificationsRepository.shouldNotify(message);
            case 1:
                String chatJid = message.getChatJid();
                // The per-chat setting is looked up by the message's own chat jid.
                return messagingDispatcherInteractor.systemSettingsRepository.getChatNotificationsEnabled(chatJid);
            default:
                // A message with no mentions yields false. MessagePredicate mode 1 requires exact
                // equality with the current user jid.
                return message.getMentions().stream().anyMatch(new MessagePredicate(messagingDispatcherInteractor, 1));
        }
    }

    public MessagingCallable(MessagingDispatcherInteractor messagingDispatcherInteractor, Message message, int i2) {
        this.mode = i2;
        this.interactor = messagingDispatcherInteractor;
        this.message = message;
    }
}
