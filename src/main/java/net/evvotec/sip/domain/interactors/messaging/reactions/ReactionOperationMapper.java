/*
 * Wraps a Kotlin Function1 for RxJava 1. call casts the function's result to
 * MessageReaction.Operation, and c runs the function and drops its result.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.messaging.MessageReaction;

import rx.functions.Action1;
import rx.functions.Func1;

public final class ReactionOperationMapper implements Func1 {
    public final int kind;
    public final Function1 function;

    /**
     * The no-argument form uses kind 0 and maps each MessageReaction to its operation.
     */
    public ReactionOperationMapper() {
        this.kind = 0;
        this.function = (Function1<MessageReaction, MessageReaction.Operation>) MessageReaction::getOperation;
    }

    public ReactionOperationMapper(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    // The action form, passed where an rx Action1 is taken (as a method reference).
    public final void c(Object obj) {
        // Both branches are identical, so kind has no effect here.
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                break;
            default:
                this.function.invoke(obj);
                break;
        }
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The cast always holds for the default function; a custom function that returns any other
        // type fails here with ClassCastException.
        return (MessageReaction.Operation) this.function.invoke(obj);
    }
}
