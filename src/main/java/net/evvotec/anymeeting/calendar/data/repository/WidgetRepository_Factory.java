/*
 * Produces a WidgetRepository on each get() from a Context provider and a PrefsStorage provider,
 * querying both on every call.
 */
package net.evvotec.anymeeting.calendar.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WidgetRepository_Factory implements Factory<WidgetRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsStorage> storageProvider;

    public WidgetRepository_Factory(Provider<Context> contextProvider, Provider<PrefsStorage> storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override // javax.inject.Provider
    public final WidgetRepository get() {
        // The Context is passed straight through, and which Context it is depends on the binding
        // behind contextProvider.
        return new WidgetRepository(this.contextProvider.get(), this.storageProvider.get());
    }
}
