/*
 * Decides a three-flag condition whose rule depends on the chat subtype captured at construction.
 */
package net.evvotec.sip.domain.usecase.impl;

import kotlin.jvm.functions.Function3;

import net.evvotec.sip.data.model.messaging.db.ChatSubType;

@SuppressWarnings("ALL")
public final class ChatSubTypeCondition implements Function3 {
    public final ChatSubType subType;

    public ChatSubTypeCondition(ChatSubType chatSubType) {
        this.subType = chatSubType;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        Boolean bool3 = (Boolean) obj3;
        ChatSubType chatSubType = this.subType;
        // For SMS and GROUP_MMS the third flag is returned unchanged. Any other subtype, including
        // null, yields the first AND the second, so (true, false, true) gives false.
        return chatSubType != ChatSubType.SMS && chatSubType != ChatSubType.GROUP_MMS ? Boolean.valueOf(bool.booleanValue() && bool2.booleanValue()) : bool3;
    }
}
