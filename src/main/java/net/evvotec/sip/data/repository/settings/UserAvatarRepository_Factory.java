/*
 * Lets Dagger build UserAvatarRepository instances around an AvatarApi obtained from a provider.
 */
package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi;

/**
 * Dagger factory declared for UserAvatarRepository. It resolves the avatar API on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserAvatarRepository_Factory implements Factory<UserAvatarRepository> {
    /**
     * Storing the provider defers getting the AvatarApi until get() is called.
     */
    public final Provider<AvatarApi> avatarApiProvider;

    public UserAvatarRepository_Factory(Provider<AvatarApi> avatarApiProvider) {
        this.avatarApiProvider = avatarApiProvider;
    }

    @Override // javax.inject.Provider
    public UserAvatarRepository get() {
        // A new UserAvatarRepository is constructed on every call.
        return new UserAvatarRepository(this.avatarApiProvider.get());
    }
}
