/*
 * Builds a single-user chat gateway on demand. Each get() call pulls one value from each of seven
 * providers and passes them in constructor order to a new SingleUserChatGateway, which it returns
 * as ISingleUserChatGateway.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.reactivex.rxjava3.core.Scheduler

import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper
import net.evvotec.sip.data.model.messaging.mapper.PresenceDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

/**
 * Implements Dagger's Factory for the gateway interface; the seven providers are stored and are
 * read only when get() runs.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class UserGatewaysModule_ProvideSingleUserChatRepositoryFactory(
    module: UserGatewaysModule,
    private val commonXmppLibWrapperProvider: Provider<CommonXmppLibWrapper>,
    private val presenceDataMapperProvider: Provider<PresenceDataMapper>,
    private val chatStatusDataMapperProvider: Provider<ChatStatusDataMapper>,
    private val xmppLibMessageDataMapperProvider: Provider<XmppLibMessageDataMapper>,
    private val schedulerProvider: Provider<Scheduler>,
    private val xmppConfigurationHolderProvider: Provider<XmppConfigurationHolder>,
    private val appConfigRepositoryProvider: Provider<IAppConfigRepository>
) : Factory<ISingleUserChatGateway> {
    /**
     * Nothing is cached here: every call constructs a fresh gateway, so reusing one instance
     * requires a wrapper around this factory.
     */
    override fun `get`(): ISingleUserChatGateway {
        // The argument order must match SingleUserChatGateway's constructor, and each provider's
        // get() runs again on every call.
        return SingleUserChatGateway(commonXmppLibWrapperProvider.get(),
            presenceDataMapperProvider.get(), chatStatusDataMapperProvider.get(),
            xmppLibMessageDataMapperProvider.get(), schedulerProvider.get(),
            xmppConfigurationHolderProvider.get(), appConfigRepositoryProvider.get())
    }
}
