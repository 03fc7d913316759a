/*
 * Sends a chat message's text as a deferred RxJava Action, capturing everything the send needs at
 * construction and handing it to the messaging repository when run.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Message;

public final class MessageSendAction implements Action {
    public final ChatInteractor interactor;
    public final String text;
    public final boolean isGroupChat;
    public final String chatJid;
    public final Message message;
    public final List mentions;

    public MessageSendAction(ChatInteractor chatInteractor, String str, boolean flag, String str2, Message message, List list) {
        this.interactor = chatInteractor;
        this.text = str;
        this.isGroupChat = flag;
        this.chatJid = str2;
        this.message = message;
        this.mentions = list;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ChatInteractor chatInteractor = this.interactor;
        String str = this.text;
        boolean z = this.isGroupChat;
        String str2 = this.chatJid;
        Message message = this.message;
        List list = this.mentions;
        // Blank text is not sent.
        if (str != null && str.trim().length() > 0) {
            // The text is trimmed before sending, so "  hi " goes out as "hi"; null, empty or
            // whitespace-only text is skipped silently and the action still completes normally.
            chatInteractor.messagingRepository.sendMessageToRecipients(z, str2, str.trim(), message, list);
        }
    }
}
