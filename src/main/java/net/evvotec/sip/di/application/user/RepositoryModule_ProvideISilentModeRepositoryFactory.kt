/*
 * Exposes SilentModeRepository under ISilentModeRepository. Unlike most factories here, it takes
 * no module, only the repository provider.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideISilentModeRepositoryFactory(
    val silentModeRepository: Provider<SilentModeRepository>
) : Factory<ISilentModeRepository> {

    override fun get(): ISilentModeRepository {
        // The provider's instance is returned unchanged. This relies on SilentModeRepository
        // implementing ISilentModeRepository.
        return silentModeRepository.get()
    }
}
