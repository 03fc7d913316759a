/*
 * Builds the XMPP messages repository from a message sender, the XMPP configuration holder and a
 * library message data mapper. It exposes the result only as IXmppMessagesRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.repository.messaging.XmppMessagesRepository
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideXmppMessagesRepositoryFactory(
    irModule: RepositoryModule,
    private val messageSenderProvider: Provider<IMessageSender>,
    private val xmppConfigurationHolderProvider: Provider<XmppConfigurationHolder>,
    private val xmppLibMessageDataMapperProvider: Provider<XmppLibMessageDataMapper>
) : Factory<IXmppMessagesRepository> {

    /**
     * The sender, configuration holder and mapper are passed in that order, matching the
     * XmppMessagesRepository constructor. Each is resolved at call time, and a new repository is
     * returned per call.
     */
    override fun get(): IXmppMessagesRepository {
        return XmppMessagesRepository(
            messageSenderProvider.get(),
            xmppConfigurationHolderProvider.get(),
            xmppLibMessageDataMapperProvider.get()
        )
    }
}
