/*
 * Dagger factory that builds a StatusCleaner from the Context its provider supplies. Each call to
 * get fetches the Context again and constructs a new instance.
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
public final class StatusCleaner_Factory implements Factory<StatusCleaner> {
    public final Provider<Context> contextProvider;

    public StatusCleaner_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final StatusCleaner get() {
        // The Context is resolved at each call rather than in the constructor, so the provider is
        // consulted every time.
        Context context = this.contextProvider.get();
        return new StatusCleaner(context);
    }
}
