package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory declared for PushRepository. It holds no provider fields or dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushRepository_Factory implements Factory<PushRepository> {

    @Override // javax.inject.Provider
    public PushRepository get() {
        throw null;
    }
}
