/*
 * Builds the tele agent keep-alive repository from the tele agent API, the agent preferences and
 * the contact center preferences. All three are resolved when get is called.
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
import net.evvotec.sip.data.repository.teleagent.TeleAgentKeepAliveRepository
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideTeleAgentKeepAliveRepositoryFactory(
    private val teleAgentApiProvider: Provider<TeleAgentApi>,
    private val agentPrefsProvider: Provider<ITeleAgentPrefs>,
    private val contactCenterPrefsProvider: Provider<IContactCenterPrefs>
) : Factory<ITeleAgentKeepAliveRepository> {

    /**
     * This takes the same three inputs, in the same order, as the tele agent repository factory.
     * Changing the constructor of either repository does not affect the other. A new instance is
     * built per call.
     */
    override fun get(): ITeleAgentKeepAliveRepository {
        return TeleAgentKeepAliveRepository(
            teleAgentApiProvider.get(),
            agentPrefsProvider.get(),
            contactCenterPrefsProvider.get()
        )
    }
}
