/*
 * Builds the CommonXmppLibWrapper for dependency injection from twelve collaborators: presence,
 * message, chat state and exception mappers, domain storage, a history supplier, a server time
 * manager, an analytics helper, a connection factory, a connection holder, a connection guard and
 * a message sender. get() resolves each provider once and hands the values to
 * provideXmppLibWrapper, which calls the wrapper's constructor and returns the result after a
 * non-null check. No instance is cached here, so each get() produces a separate wrapper.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory;
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionHolder;
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager;
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier;
import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibPresenceDataMapper;
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppLibWrapperFactory implements Factory<CommonXmppLibWrapper> {
  /**
   * Passed to provideXmppLibWrapper as its first argument on every call; the wrapper constructor
   * itself does not receive it.
   */
  private final MessagingModule module;

  private final Provider<XmppLibPresenceDataMapper> presenceDataMapperProvider;

  private final Provider<XmppLibMessageDataMapper> messageDataMapperProvider;

  private final Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider;

  private final Provider<IIpsDomainStorage> domainStorageProvider;

  private final Provider<HistorySupplier> historySupplierProvider;

  private final Provider<ServerTimeManager> serverTimeManagerProvider;

  private final Provider<XmppAnalyticsHelper> analyticsHelperProvider;

  /**
   * The connection factory, holder and guard come from three separate providers, so the wrapper
   * receives each as a distinct dependency and this class does not relate them to one another.
   */
  private final Provider<IXmppConnectionFactory> connectionFactoryProvider;

  private final Provider<IMessageSender> messageSenderProvider;

  private final Provider<IXmppConnectionHolder> connectionHolderProvider;

  private final Provider<XmppConnectionGuard> connectionGuardProvider;

  private final Provider<XmppExceptionDataMapper> exceptionDataMapperProvider;

  /**
   * Stores the thirteen arguments only. No provider is called here, so building this factory never
   * triggers construction of any XMPP object.
   */
  public MessagingModule_ProvideXmppLibWrapperFactory(MessagingModule module, Provider<XmppLibPresenceDataMapper> presenceDataMapperProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider, Provider<IIpsDomainStorage> domainStorageProvider, Provider<HistorySupplier> historySupplierProvider, Provider<ServerTimeManager> serverTimeManagerProvider, Provider<XmppAnalyticsHelper> analyticsHelperProvider, Provider<IXmppConnectionFactory> connectionFactoryProvider, Provider<IMessageSender> messageSenderProvider, Provider<IXmppConnectionHolder> connectionHolderProvider, Provider<XmppConnectionGuard> connectionGuardProvider, Provider<XmppExceptionDataMapper> exceptionDataMapperProvider) {
    this.module = module;
    this.presenceDataMapperProvider = presenceDataMapperProvider;
    this.messageDataMapperProvider = messageDataMapperProvider;
    this.chatStateDataMapperProvider = chatStateDataMapperProvider;
    this.domainStorageProvider = domainStorageProvider;
    this.historySupplierProvider = historySupplierProvider;
    this.serverTimeManagerProvider = serverTimeManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.connectionHolderProvider = connectionHolderProvider;
    this.connectionGuardProvider = connectionGuardProvider;
    this.exceptionDataMapperProvider = exceptionDataMapperProvider;
  }

  /**
   * Each call builds a separate wrapper; this class keeps no reference to earlier results.
   */
  @Override
  public CommonXmppLibWrapper get() {
    // Argument evaluation runs left to right, so the providers are queried in field order, each
    // exactly once per call. If one throws, the later ones are not queried and no wrapper is
    // built.
    return provideXmppLibWrapper(module, presenceDataMapperProvider.get(), messageDataMapperProvider.get(), chatStateDataMapperProvider.get(), domainStorageProvider.get(), historySupplierProvider.get(), serverTimeManagerProvider.get(), analyticsHelperProvider.get(), connectionFactoryProvider.get(), messageSenderProvider.get(), connectionHolderProvider.get(), connectionGuardProvider.get(), exceptionDataMapperProvider.get());
  }

  /**
   * Static creation path with the same parameters as the constructor, in the same order.
   */
  public static MessagingModule_ProvideXmppLibWrapperFactory create(MessagingModule module, Provider<XmppLibPresenceDataMapper> presenceDataMapperProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider, Provider<IIpsDomainStorage> domainStorageProvider, Provider<HistorySupplier> historySupplierProvider, Provider<ServerTimeManager> serverTimeManagerProvider, Provider<XmppAnalyticsHelper> analyticsHelperProvider, Provider<IXmppConnectionFactory> connectionFactoryProvider, Provider<IMessageSender> messageSenderProvider, Provider<IXmppConnectionHolder> connectionHolderProvider, Provider<XmppConnectionGuard> connectionGuardProvider, Provider<XmppExceptionDataMapper> exceptionDataMapperProvider) {
    return new MessagingModule_ProvideXmppLibWrapperFactory(module, presenceDataMapperProvider, messageDataMapperProvider, chatStateDataMapperProvider, domainStorageProvider, historySupplierProvider, serverTimeManagerProvider, analyticsHelperProvider, connectionFactoryProvider, messageSenderProvider, connectionHolderProvider, connectionGuardProvider, exceptionDataMapperProvider);
  }

  /**
   * Takes the module first and then the twelve resolved dependencies in field order, so a wrapper
   * can be built without any providers.
   */
  public static CommonXmppLibWrapper provideXmppLibWrapper(MessagingModule instance, XmppLibPresenceDataMapper presenceDataMapper, XmppLibMessageDataMapper messageDataMapper, XmppLibChatStateDataMapper chatStateDataMapper, IIpsDomainStorage domainStorage, HistorySupplier historySupplier, ServerTimeManager serverTimeManager, XmppAnalyticsHelper analyticsHelper, IXmppConnectionFactory connectionFactory, IMessageSender messageSender, IXmppConnectionHolder connectionHolder, XmppConnectionGuard connectionGuard, XmppExceptionDataMapper exceptionDataMapper) {
    // checkNotNullFromProvides throws NullPointerException on null, but the value is created with
    // new right here, so it never fails. The parameter order matches the CommonXmppLibWrapper
    // constructor one to one.
    return Preconditions.checkNotNullFromProvides(new CommonXmppLibWrapper(presenceDataMapper, messageDataMapper, chatStateDataMapper, domainStorage, historySupplier, serverTimeManager, analyticsHelper, connectionFactory, messageSender, connectionHolder, connectionGuard, exceptionDataMapper));
  }
}
