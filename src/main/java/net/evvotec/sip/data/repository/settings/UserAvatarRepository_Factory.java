package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory declared for UserAvatarRepository. It holds no provider fields or dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserAvatarRepository_Factory implements Factory<UserAvatarRepository> {

    @Override // javax.inject.Provider
    public UserAvatarRepository get() {
        throw null;
    }
}
