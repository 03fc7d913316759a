/*
 * Kotlin Function1 that ignores its argument and always returns the collection captured at
 * construction, the same instance on every call.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class CollectionReturningFunction implements Function1 {

    public final int kind;
    public final Collection collection;

    public CollectionReturningFunction(int i, Collection collection) {
        this.kind = i;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind selects no different behaviour; every branch yields the stored collection.
        switch (this.kind) {
            case 0:
                return this.collection;
            default:
                return this.collection;
        }
    }
}
