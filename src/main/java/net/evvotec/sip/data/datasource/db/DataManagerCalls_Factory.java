/*
 * Dagger factory that builds a new DataManagerCalls on each get(). It hands over the Context drawn
 * from contextProvider at that moment.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataManagerCalls_Factory implements Factory<DataManagerCalls> {
    /**
     * Read on every get(), so the Context is resolved when an instance is built rather than when
     * the factory is built.
     */
    public final Provider<Context> contextProvider;

    public DataManagerCalls_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // dagger.internal.Provider, javax.inject.Provider
    public DataManagerCalls get() {
        return new DataManagerCalls(this.contextProvider.get());
    }
}
