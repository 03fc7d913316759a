/*
 * Dagger Factory that builds a new HeapRepository on each get call, passing it the Context
 * obtained from the provider supplied at construction.
 */
package net.evvotec.sip.data.repository.heap;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HeapRepository_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public HeapRepository_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        return new HeapRepository(this.contextProvider.get());
    }
}
