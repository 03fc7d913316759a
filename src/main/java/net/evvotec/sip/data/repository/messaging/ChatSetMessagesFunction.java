/*
 * Function that, for kind 0, stores an incoming list as the held chat's participants and returns
 * that same chat. Any other kind ignores its input.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Chat;

public final class ChatSetMessagesFunction implements Function {
    public final int kind;
    public final Chat chat;

    public ChatSetMessagesFunction(Chat chat, int i) {
        this.kind = i;
        this.chat = chat;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // The Chat is changed in place, so every holder of this Chat instance sees the new
                // participants.
                this.chat.setParticipants(list);
                return this.chat;
            default:
                // errors are swallowed and the chat is returned unchanged
                return this.chat;
        }
    }
}
