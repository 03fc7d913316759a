/*
 * Dagger factory that builds a ChatChunksTableHelper from the Context supplied by the injected
 * provider.
 */
package net.evvotec.sip.data.datasource.db.helpers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatChunksTableHelper_Factory implements Factory<ChatChunksTableHelper> {
    public final Provider<Context> contextProvider;

    public ChatChunksTableHelper_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ChatChunksTableHelper get() {
        // Each call asks the provider again and returns a new helper, because this factory keeps
        // no cached instance.
        return new ChatChunksTableHelper(this.contextProvider.get());
    }
}
