/*
 * Builds the messaging connection repository from the configuration repository and the XMPP
 * connection factory. Both are resolved through providers only when get runs.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory
import net.evvotec.sip.data.repository.messaging.MessagingConnectionRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideMessagingConnectionRepositoryFactory(
    irModule: RepositoryModule,
    private val configurationRepositoryProvider: Provider<IConfigurationRepository>,
    private val xmppConnectionFactoryProvider: Provider<IXmppConnectionFactory>,
) : Factory<IMessagingConnectionRepository> {

    /**
     * Nothing in this method caches the result, so each call returns a separate
     * MessagingConnectionRepository. Any single shared instance has to come from how this factory
     * is used.
     */
    override fun get(): IMessagingConnectionRepository {
        return MessagingConnectionRepository(
            configurationRepositoryProvider.get(),
            xmppConnectionFactoryProvider.get(),
        )
    }
}
