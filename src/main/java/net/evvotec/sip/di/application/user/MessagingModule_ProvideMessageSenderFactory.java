/*
 * Builds the IMessageSender implementation, a MessageSender, from five collaborators: IPS domain
 * storage, an XMPP library message mapper, an XMPP exception mapper, an analytics helper and the
 * server time manager. Two of them arrive as concrete factories, IpsDomainStorage_Factory and
 * XmppAnalyticsHelper_Factory, instead of Provider, so get() casts their results. Each get() call
 * resolves all five in field order and returns a new sender, without logging.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory;
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager;
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender;
import net.evvotec.sip.data.datasource.xmpp.messages.MessageSender;
import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper;
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideMessageSenderFactory implements Factory<IMessageSender> {
  /**
   * Concrete factory; its get() result is cast to IIpsDomainStorage below.
   */
  public final IpsDomainStorage_Factory ipsDomainStorageProvider;

  public final Provider<XmppLibMessageDataMapper> xmppLibMessageDataMapperProvider;

  public final Provider<XmppExceptionDataMapper> xmppExceptionDataMapperProvider;

  public final XmppAnalyticsHelper_Factory xmppAnalyticsHelperProvider;

  public final Provider<ServerTimeManager> serverTimeManagerProvider;

  public MessagingModule_ProvideMessageSenderFactory(MessagingModule module,
      IpsDomainStorage_Factory ipsDomainStorageProvider,
      Provider<XmppLibMessageDataMapper> xmppLibMessageDataMapperProvider,
      Provider<XmppExceptionDataMapper> xmppExceptionDataMapperProvider,
      XmppAnalyticsHelper_Factory xmppAnalyticsHelperProvider,
      Provider<ServerTimeManager> serverTimeManagerProvider) {
    this.ipsDomainStorageProvider = ipsDomainStorageProvider;
    this.xmppLibMessageDataMapperProvider = xmppLibMessageDataMapperProvider;
    this.xmppExceptionDataMapperProvider = xmppExceptionDataMapperProvider;
    this.xmppAnalyticsHelperProvider = xmppAnalyticsHelperProvider;
    this.serverTimeManagerProvider = serverTimeManagerProvider;
  }

  @Override
  public IMessageSender get() {
    // The casts here and for the analytics helper narrow the concrete factories' results to the
    // types MessageSender takes. A mismatch would fail with ClassCastException when the sender is
    // requested.
    IIpsDomainStorage ipsDomainStorage = (IIpsDomainStorage) ipsDomainStorageProvider.get();
    XmppLibMessageDataMapper xmppLibMessageDataMapper = xmppLibMessageDataMapperProvider.get();
    XmppExceptionDataMapper xmppExceptionDataMapper = xmppExceptionDataMapperProvider.get();
    XmppAnalyticsHelper xmppAnalyticsHelper = (XmppAnalyticsHelper) xmppAnalyticsHelperProvider.get();
    ServerTimeManager serverTimeManager = serverTimeManagerProvider.get();
    // Arguments follow the resolution order; keep them matched to MessageSender's constructor
    // parameters.
    return new MessageSender(ipsDomainStorage, xmppLibMessageDataMapper, xmppExceptionDataMapper, xmppAnalyticsHelper, serverTimeManager);
  }
}
