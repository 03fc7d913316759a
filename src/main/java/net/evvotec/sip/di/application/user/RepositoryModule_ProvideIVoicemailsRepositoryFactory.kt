/*
 * Supplies the voicemails repository. Each get() gathers the remote VoicemailApi, the local
 * voicemail data manager, the entity mapper and an Android Context, and builds a new
 * VoicemailsRepository from them, exposed as IVoicemailsRepository.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailApi
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository

/**
 * Four providers are stored as public properties. The module argument is not kept.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIVoicemailsRepositoryFactory(
    module: RepositoryModule,
    val voicemailApi: Provider<VoicemailApi>,
    val dataManagerVoicemails: Provider<IDataManagerVoicemails>,
    val voicemailEntitiesDataMapper: Provider<VoicemailEntitiesDataMapper>,
    val context: Provider<Context>
) : Factory<IVoicemailsRepository> {

    override fun get(): IVoicemailsRepository {
        // The order is API, data manager, mapper, then Context, and it must match the
        // VoicemailsRepository constructor. If any provider throws, no repository is created and
        // the error propagates to the caller of get().
        return VoicemailsRepository(
            voicemailApi.get(),
            dataManagerVoicemails.get(),
            voicemailEntitiesDataMapper.get(),
            context.get()
        )
    }
}
