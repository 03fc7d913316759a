/*
 * Provides the tele agent repository from the tele agent API, the tele agent preferences and the
 * contact center preferences, exposed as ITeleAgentRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.rest.apis.api.TeleAgentApi
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs
import net.evvotec.sip.data.repository.teleagent.TeleAgentRepository
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideTeleAgentRepositoryFactory(
    private val teleAgentApiProvider: Provider<TeleAgentApi>,
    private val teleAgentPrefsProvider: Provider<ITeleAgentPrefs>,
    private val contactCenterPrefsProvider: Provider<IContactCenterPrefs>
) : Factory<ITeleAgentRepository> {

    /**
     * The API comes first, followed by the agent preferences and then the contact center
     * preferences. This order must match the TeleAgentRepository constructor. Each call returns a
     * new repository.
     */
    override fun get(): ITeleAgentRepository {
        return TeleAgentRepository(
            teleAgentApiProvider.get(),
            teleAgentPrefsProvider.get(),
            contactCenterPrefsProvider.get()
        )
    }
}
