/*
 * Supplies the voicemail settings repository. Each get() pairs the VoicemailSettingsApi with the
 * VoicemailSettingsDataMapper in a new VoicemailSettingsRepository, exposed as
 * IVoicemailSettingsRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailSettingsApi
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailSettingsDataMapper
import net.evvotec.sip.data.repository.settings.VoicemailSettingsRepository
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

/**
 * Only the two providers are kept. The module argument is accepted but not stored.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIVoicemailSettingsRepositoryFactory(
    module: RepositoryModule,
    val voicemailSettingsApi: Provider<VoicemailSettingsApi>,
    val voicemailSettingsDataMapper: Provider<VoicemailSettingsDataMapper>
) : Factory<IVoicemailSettingsRepository> {

    override fun get(): IVoicemailSettingsRepository {
        // The API comes first and the mapper second, matching the constructor. Both are resolved
        // freshly each time get() runs.
        return VoicemailSettingsRepository(
            voicemailSettingsApi.get(),
            voicemailSettingsDataMapper.get()
        )
    }
}
