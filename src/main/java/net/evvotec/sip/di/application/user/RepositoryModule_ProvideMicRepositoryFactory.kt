/*
 * Provides the microphone repository by handing a mic level source factory to MicRepository.
 * Callers see only IMicRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.device.mic.IMicLevelSourceFactory
import net.evvotec.sip.data.repository.device.MicRepository
import net.evvotec.sip.domain.repository.device.IMicRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideMicRepositoryFactory(
    irModule: RepositoryModule,
    private val micLevelSourceFactoryProvider: Provider<IMicLevelSourceFactory>
) : Factory<IMicRepository> {

    /**
     * The source factory is resolved at call time, and each call yields a new MicRepository.
     */
    override fun get(): IMicRepository {
        return MicRepository(micLevelSourceFactoryProvider.get())
    }
}
