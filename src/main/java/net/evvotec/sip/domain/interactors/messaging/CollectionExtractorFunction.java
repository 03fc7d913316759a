/*
 * RxJava 1 Func1 that ignores its input and returns the collection held by the wrapped
 * CollectionReturningFunction.
 */
package net.evvotec.sip.domain.interactors.messaging;

import rx.functions.Func1;

public final class CollectionExtractorFunction implements Func1 {

    public final int kind;
    public final CollectionReturningFunction function;

    public CollectionExtractorFunction(CollectionReturningFunction collectionReturningFunction, int i) {
        this.kind = i;
        this.function = collectionReturningFunction;
    }

    @Override
    public final Object call(Object obj) {
        // Both branches return the same field, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return this.function.collection;
            default:
                return this.function.collection;
        }
    }
}
