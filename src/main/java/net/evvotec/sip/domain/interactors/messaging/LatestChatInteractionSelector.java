/*
 * Resolves a clash between two ChatInteraction values by returning the second one, never reading
 * or casting the first, which may therefore be null.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.function.BinaryOperator;

import net.evvotec.sip.domain.model.messaging.ChatInteraction;

public final class LatestChatInteractionSelector implements BinaryOperator {
    // Always keeps the later of the two interactions.
    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        ChatInteraction chatInteraction2 = (ChatInteraction) obj2;
        return chatInteraction2;
    }
}
