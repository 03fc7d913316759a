/*
 * Adapts Kotlin function objects to RxJava 1 Func1 and Func3 by casting the wrapped function to a
 * class chosen by an index, then casting its result to the type RxJava expects. The index must fit
 * the function or call throws ClassCastException; DraftMessagesMapper uses index 1 with a
 * DraftMessagesMapper and index 2 with a ChatMessageDraftSetter.
 */
package net.evvotec.sip.domain.usecase.impl;

import java.util.Collection;
import java.util.List;

import kotlin.Function;

import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;

import rx.Completable;
import rx.Single;
import rx.functions.Func1;
import rx.functions.Func3;

import app.callbacks.LambdaDispatcher;

public final class SwitchingFunctionAdapter implements Func1, Func3 {
    /**
     * Read only by the one-argument call; the three-argument call ignores it.
     */
    public final int caseIndex;
    public final Function function;

    public SwitchingFunctionAdapter(Function function, int i) {
        this.caseIndex = i;
        this.function = function;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return (Single) ((DraftMessagesMapper) this.function).invoke(obj);
            case 1:
                return (Single) ((DraftMessagesMapper) this.function).invoke(obj);
            case 2:
                // Cases 2 and 4 behave the same, as do cases 0 and 1. Here the input is cast to
                // List and the result to ChatMessageDraft.
                return (ChatMessageDraft) ((ChatMessageDraftSetter) this.function).invoke((List<?>) obj);
            case 3:
                return (Single) ((LambdaDispatcher) this.function).invoke(obj);
            case 4:
                return (ChatMessageDraft) ((ChatMessageDraftSetter) this.function).invoke((List<?>) obj);
            case 5:
                return (Single) ((LambdaDispatcher) this.function).invoke(obj);
            case 6:
                return (Completable) ((LambdaDispatcher) this.function).invoke(obj);
            default:
                // Any index outside 0 to 6 lands here and expects a LambdaDispatcher that returns
                // a Collection.
                return (Collection) ((LambdaDispatcher) this.function).invoke(obj);
        }
    }

    @Override // rx.functions.Func3
    public Object call(Object obj, Object obj2, Object obj3) {
        // Works only when the function is a ChatSubTypeCondition that returns a Boolean.
        return (Boolean) ((ChatSubTypeCondition) this.function).invoke(obj, obj2, obj3);
    }
}
