/*
 * Builds BlockedPhoneNumberMapper for the Dagger graph from a Resources provider; nothing is
 * cached, and each get() resolves Resources at the moment it is called.
 */
package net.evvotec.sip.data.datasource.db.blocked;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory; every get() returns a new BlockedPhoneNumberMapper around the Resources the
 * provider yields.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BlockedPhoneNumberMapper_Factory implements Factory<BlockedPhoneNumberMapper> {
    public final Provider<Resources> resourcesProvider;

    public BlockedPhoneNumberMapper_Factory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public BlockedPhoneNumberMapper get() {
        // Resources are fetched on each call rather than at construction, so the provider decides
        // whether the instance is shared.
        return new BlockedPhoneNumberMapper(this.resourcesProvider.get());
    }
}
