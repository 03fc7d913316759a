/*
 * Maps a value using the Boolean captured at construction: mode 0 ORs it with the incoming
 * Boolean, while any other mode writes it into the incoming Chat's synced flag and returns that
 * same Chat.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;

import net.evvotec.sip.domain.model.messaging.Chat;

public final class ChatFlagFunction implements Function {
    public final int mode;
    public final Boolean value;

    public ChatFlagFunction(Boolean bool, int i2) {
        this.mode = i2;
        this.value = bool;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // For example, incoming false with value true gives true; only false with false
                // gives false.
                return Boolean.valueOf(((Boolean) obj).booleanValue() || this.value.booleanValue());
            default:
                Chat chat = (Chat) obj;
                chat.setSynced(this.value);
                return chat;
        }
    }
}
