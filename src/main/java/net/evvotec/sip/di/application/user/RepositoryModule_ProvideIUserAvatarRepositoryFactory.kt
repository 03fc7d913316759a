/*
 * Supplies IUserAvatarRepository. Each get() wraps the AvatarApi from its provider in a new
 * UserAvatarRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi
import net.evvotec.sip.data.repository.settings.UserAvatarRepository
import net.evvotec.sip.domain.repository.settings.IUserAvatarRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIUserAvatarRepositoryFactory(
    module: RepositoryModule,
    val avatarApi: Provider<AvatarApi>
) : Factory<IUserAvatarRepository> {

    override fun get(): IUserAvatarRepository {
        // The API client is fetched on every call, so sharing depends on the AvatarApi provider's
        // scope.
        return UserAvatarRepository(avatarApi.get())
    }
}
