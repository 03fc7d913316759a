/*
 * A Func1 that ignores its input and always returns the captured ChatWithContact. Variant only
 * decides which input type is cast (Throwable, Boolean or CompanySmsGroup), so an error or another
 * result can be mapped back to that chat.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;

import rx.functions.Func1;

public final class ChatWithContactFunction implements Func1 {
    public final int variant;
    public final ChatWithContact chatWithContact;

    public ChatWithContactFunction(ChatWithContact chatWithContact, int i) {
        this.variant = i;
        this.chatWithContact = chatWithContact;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        switch (this.variant) {
            case 0:
                // The cast still throws ClassCastException on an input of the wrong type, even
                // though the value is unused.
                Throwable th = (Throwable) obj;
                return this.chatWithContact;
            case 1:
                Boolean bool = (Boolean) obj;
                return this.chatWithContact;
            default:
                CompanySmsGroup companySmsGroup = (CompanySmsGroup) obj;
                return this.chatWithContact;
        }
    }
}
