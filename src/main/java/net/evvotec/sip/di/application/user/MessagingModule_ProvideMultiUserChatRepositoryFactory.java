/*
 * Produces an IMultiUserChatGateway, concretely a MultiUserChatGateway, from a MucXmppLibWrapper,
 * the XMPP library message mapper, a chat status mapper and the XMPP configuration holder. get()
 * resolves the four providers in order, writes a trace line through the module's logger, and
 * constructs a new gateway with the arguments in that same order.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.gateways.IMultiUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder;
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper;
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideMultiUserChatRepositoryFactory implements Factory<IMultiUserChatGateway> {
  public final MessagingModule module;

  public final Provider<MucXmppLibWrapper> mucXmppLibWrapperProvider;

  public final Provider<XmppLibMessageDataMapper> xmppLibMessageDataMapperProvider;

  public final Provider<ChatStatusDataMapper> chatStatusDataMapperProvider;

  public final Provider<XmppConfigurationHolder> xmppConfigurationHolderProvider;

  public MessagingModule_ProvideMultiUserChatRepositoryFactory(MessagingModule module,
      Provider<MucXmppLibWrapper> mucXmppLibWrapperProvider,
      Provider<XmppLibMessageDataMapper> xmppLibMessageDataMapperProvider,
      Provider<ChatStatusDataMapper> chatStatusDataMapperProvider,
      Provider<XmppConfigurationHolder> xmppConfigurationHolderProvider) {
    this.module = module;
    this.mucXmppLibWrapperProvider = mucXmppLibWrapperProvider;
    this.xmppLibMessageDataMapperProvider = xmppLibMessageDataMapperProvider;
    this.chatStatusDataMapperProvider = chatStatusDataMapperProvider;
    this.xmppConfigurationHolderProvider = xmppConfigurationHolderProvider;
  }

  /**
   * Each call builds a separate gateway. A dependent that asks for one through its provider gets
   * whatever instance the graph's scoping for this binding yields.
   */
  @Override
  public IMultiUserChatGateway get() {
    MucXmppLibWrapper mucXmppLibWrapper = mucXmppLibWrapperProvider.get();
    XmppLibMessageDataMapper xmppLibMessageDataMapper = xmppLibMessageDataMapperProvider.get();
    ChatStatusDataMapper chatStatusDataMapper = chatStatusDataMapperProvider.get();
    XmppConfigurationHolder xmppConfigurationHolder = xmppConfigurationHolderProvider.get();
    // Logging happens only after all four providers return, so a provider that throws leaves no
    // trace line.
    module.logger.log("[MessagingModule.provideMultiUserChatRepository]");
    return new MultiUserChatGateway(mucXmppLibWrapper, xmppLibMessageDataMapper, chatStatusDataMapper, xmppConfigurationHolder);
  }
}
