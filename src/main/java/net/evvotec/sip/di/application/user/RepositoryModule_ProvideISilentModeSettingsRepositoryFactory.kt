/*
 * Exposes SilentModeRepository under ISilentModeSettingsRepository, alongside the
 * ISilentModeRepository factory that takes the same provider type.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideISilentModeSettingsRepositoryFactory(
    val silentModeRepository: Provider<SilentModeRepository>
) : Factory<ISilentModeSettingsRepository> {

    override fun get(): ISilentModeSettingsRepository {
        // No new object is built, so both silent-mode interfaces resolve to the same repository
        // whenever the provider returns one instance.
        return silentModeRepository.get()
    }
}
