/*
 * Dagger factory that assembles an ISingleUserChatGateway from seven injected dependencies. Dagger
 * passes in one Provider per dependency at construction. Each get() then pulls all of them in a
 * fixed order, writes a trace line through the module's logger and returns a newly built
 * SingleUserChatGateway. The factory keeps no instance between calls, so whether the gateway is
 * shared depends on whatever wraps this factory.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.PresenceDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Builds the single-user chat gateway from the XMPP wrapper, three mappers, a Scheduler and the
 * XMPP configuration holder. Scheduler is the RxJava 3 type the gateway runs its I/O on.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideSingleUserChatRepositoryFactory implements Factory<ISingleUserChatGateway> {
    /**
     * Used only to reach its logger; the gateway receives nothing from the module.
     */
    public final MessagingModule module;
    public final Provider<CommonXmppLibWrapper> wrapperProvider;
    public final Provider<PresenceDataMapper> presenceMapperProvider;
    public final Provider<ChatStatusDataMapper> chatStatusMapperProvider;
    public final Provider<XmppLibMessageDataMapper> xmppMessageMapperProvider;
    /**
     * Resolved on each get() and passed unchanged to the gateway constructor as its fifth
     * argument.
     */
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<XmppConfigurationHolder> configHolderProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    /**
     * Each argument is stored as given and no provider is called here, so building the factory
     * creates none of the dependencies.
     */
    public MessagingModule_ProvideSingleUserChatRepositoryFactory(MessagingModule module,
            Provider<CommonXmppLibWrapper> wrapperProvider,
            Provider<PresenceDataMapper> presenceMapperProvider,
            Provider<ChatStatusDataMapper> chatStatusMapperProvider,
            Provider<XmppLibMessageDataMapper> xmppMessageMapperProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<XmppConfigurationHolder> configHolderProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.module = module;
        this.wrapperProvider = wrapperProvider;
        this.presenceMapperProvider = presenceMapperProvider;
        this.chatStatusMapperProvider = chatStatusMapperProvider;
        this.xmppMessageMapperProvider = xmppMessageMapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.configHolderProvider = configHolderProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public ISingleUserChatGateway get() {
        // Every provider is resolved before logging, so if any of them fails, get() throws without
        // writing a trace line or building a gateway.
        CommonXmppLibWrapper wrapper = wrapperProvider.get();
        PresenceDataMapper presenceMapper = presenceMapperProvider.get();
        ChatStatusDataMapper chatStatusMapper = chatStatusMapperProvider.get();
        XmppLibMessageDataMapper xmppMessageMapper = xmppMessageMapperProvider.get();
        Scheduler scheduler = schedulerProvider.get();
        XmppConfigurationHolder configHolder = configHolderProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        module.logger.log("[MessagingModule.provideSingleUserChatRepository]");
        // The gateway reads the app config repository itself, as the last constructor argument.
        return new SingleUserChatGateway(wrapper, presenceMapper, chatStatusMapper, xmppMessageMapper, scheduler, configHolder, appConfigRepository);
    }
}
