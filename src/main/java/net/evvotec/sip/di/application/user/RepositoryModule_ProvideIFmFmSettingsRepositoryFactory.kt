/*
 * Supplies the FmFm settings repository as an IFmFmSettingsRepository. Each get() call pulls one
 * API client and one mapper from the two providers and hands them to a freshly constructed
 * FmFmSettingsRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.FmFmSettingsApi
import net.evvotec.sip.data.model.fmfm.mapper.FmFmSettingsMapper
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository

/**
 * The module argument is taken but not stored or read. Only the two providers feed get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIFmFmSettingsRepositoryFactory(
    module: RepositoryModule,
    val fmSettingsApi: Provider<FmFmSettingsApi>,
    val fmSettingsMapper: Provider<FmFmSettingsMapper>
) : Factory<IFmFmSettingsRepository> {

    override fun get(): IFmFmSettingsRepository {
        // Arguments are positional: the API first, then the mapper. Reordering either side breaks
        // the call.
        return FmFmSettingsRepository(fmSettingsApi.get(), fmSettingsMapper.get())
    }
}
