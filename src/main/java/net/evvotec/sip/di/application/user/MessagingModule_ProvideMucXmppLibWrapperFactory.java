/*
 * Supplies MucXmppLibWrapper instances to the dependency graph. get() resolves a common XMPP
 * wrapper, the message, chat state and chat type mappers, a message sender, a connection guard and
 * a connection provider, then passes them to provideMucXmppLibWrapper, which constructs the
 * wrapper. The common wrapper arrives through its own provider, so the MUC wrapper is built on
 * whatever instance that provider hands back. This factory creates a new MUC wrapper on each get()
 * and caches none.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionProvider;
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppChatTypeMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper;
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideMucXmppLibWrapperFactory implements Factory<MucXmppLibWrapper> {
  private final MessagingModule module;

  /**
   * Supplies the CommonXmppLibWrapper that the MUC wrapper is built on, a type that
   * MessagingModule_ProvideXmppLibWrapperFactory in this package also builds.
   */
  private final Provider<CommonXmppLibWrapper> commonWrapperProvider;

  private final Provider<XmppLibMessageDataMapper> messageDataMapperProvider;

  private final Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider;

  private final Provider<XmppChatTypeMapper> chatTypeMapperProvider;

  private final Provider<IMessageSender> messageSenderProvider;

  private final Provider<XmppConnectionGuard> connectionGuardProvider;

  /**
   * It is a Provider of an IXmppConnectionProvider; get() calls it once to obtain the connection
   * provider itself.
   */
  private final Provider<IXmppConnectionProvider> connectionProviderProvider;

  /**
   * Stores the module and providers only; none is invoked until get().
   */
  public MessagingModule_ProvideMucXmppLibWrapperFactory(MessagingModule module, Provider<CommonXmppLibWrapper> commonWrapperProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider, Provider<XmppChatTypeMapper> chatTypeMapperProvider, Provider<IMessageSender> messageSenderProvider, Provider<XmppConnectionGuard> connectionGuardProvider, Provider<IXmppConnectionProvider> connectionProviderProvider) {
    this.module = module;
    this.commonWrapperProvider = commonWrapperProvider;
    this.messageDataMapperProvider = messageDataMapperProvider;
    this.chatStateDataMapperProvider = chatStateDataMapperProvider;
    this.chatTypeMapperProvider = chatTypeMapperProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.connectionGuardProvider = connectionGuardProvider;
    this.connectionProviderProvider = connectionProviderProvider;
  }

  @Override
  public MucXmppLibWrapper get() {
    // Resolves the providers left to right in field order, one call each, before the wrapper is
    // built; a throwing provider aborts the call and no wrapper is created.
    return provideMucXmppLibWrapper(module, commonWrapperProvider.get(), messageDataMapperProvider.get(), chatStateDataMapperProvider.get(), chatTypeMapperProvider.get(), messageSenderProvider.get(), connectionGuardProvider.get(), connectionProviderProvider.get());
  }

  /**
   * Static shortcut to the constructor, with the same argument order.
   */
  public static MessagingModule_ProvideMucXmppLibWrapperFactory create(MessagingModule module, Provider<CommonXmppLibWrapper> commonWrapperProvider, Provider<XmppLibMessageDataMapper> messageDataMapperProvider, Provider<XmppLibChatStateDataMapper> chatStateDataMapperProvider, Provider<XmppChatTypeMapper> chatTypeMapperProvider, Provider<IMessageSender> messageSenderProvider, Provider<XmppConnectionGuard> connectionGuardProvider, Provider<IXmppConnectionProvider> connectionProviderProvider) {
    return new MessagingModule_ProvideMucXmppLibWrapperFactory(module, commonWrapperProvider, messageDataMapperProvider, chatStateDataMapperProvider, chatTypeMapperProvider, messageSenderProvider, connectionGuardProvider, connectionProviderProvider);
  }

  /**
   * Can be called directly with already resolved dependencies instead of providers.
   */
  public static MucXmppLibWrapper provideMucXmppLibWrapper(MessagingModule instance, CommonXmppLibWrapper commonWrapper, XmppLibMessageDataMapper messageDataMapper, XmppLibChatStateDataMapper chatStateDataMapper, XmppChatTypeMapper chatTypeMapper, IMessageSender messageSender, XmppConnectionGuard connectionGuard, IXmppConnectionProvider connectionProvider) {
    // The constructor arguments follow the field order one to one. The non-null check always
    // passes because the value is a freshly created object.
    return Preconditions.checkNotNullFromProvides(new MucXmppLibWrapper(commonWrapper, messageDataMapper, chatStateDataMapper, chatTypeMapper, messageSender, connectionGuard, connectionProvider));
  }
}
