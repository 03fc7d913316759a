/*
 * Hands back the collection given at construction on every get(), always the same reference, so an
 * Rx source can defer to it.
 */
package net.evvotec.sip.domain.usecase.impl;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.Collection;

@SuppressWarnings("ALL")
public final class CollectionSupplier implements Supplier {
    public final Collection collection;

    public CollectionSupplier(Collection collection) {
        this.collection = collection;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        return this.collection;
    }
}
