/*
 * Constructs the concrete MessagingRepository from a network repository, the multi-user and
 * single-user chat gateways, the database message mapper and the IPS domain storage. get()
 * resolves the five dependencies, logs a trace line through the module's logger, and returns a new
 * repository on each call. This is the concrete type that the IMessagingRepository and events
 * supplier factories hand out.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory;
import net.evvotec.sip.data.datasource.xmpp.gateways.IMultiUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.data.repository.messaging.MessagingRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideMessagingRepositoryImplFactory implements Factory<MessagingRepository> {
  public final MessagingModule module;

  public final Provider<INetworkRepository> networkRepositoryProvider;

  public final Provider<IMultiUserChatGateway> multiUserChatGatewayProvider;

  public final Provider<ISingleUserChatGateway> singleUserChatGatewayProvider;

  public final Provider<DbMessageDataMapper> dbMessageDataMapperProvider;

  /**
   * Concrete IpsDomainStorage_Factory rather than a Provider; get() casts its result to
   * IIpsDomainStorage.
   */
  public final IpsDomainStorage_Factory ipsDomainStorageProvider;

  public MessagingModule_ProvideMessagingRepositoryImplFactory(MessagingModule module,
      Provider<INetworkRepository> networkRepositoryProvider,
      Provider<IMultiUserChatGateway> multiUserChatGatewayProvider,
      Provider<ISingleUserChatGateway> singleUserChatGatewayProvider,
      Provider<DbMessageDataMapper> dbMessageDataMapperProvider,
      IpsDomainStorage_Factory ipsDomainStorageProvider) {
    this.module = module;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.multiUserChatGatewayProvider = multiUserChatGatewayProvider;
    this.singleUserChatGatewayProvider = singleUserChatGatewayProvider;
    this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
    this.ipsDomainStorageProvider = ipsDomainStorageProvider;
  }

  @Override
  public MessagingRepository get() {
    INetworkRepository networkRepository = networkRepositoryProvider.get();
    IMultiUserChatGateway multiUserChatGateway = multiUserChatGatewayProvider.get();
    ISingleUserChatGateway singleUserChatGateway = singleUserChatGatewayProvider.get();
    DbMessageDataMapper dbMessageDataMapper = dbMessageDataMapperProvider.get();
    IIpsDomainStorage ipsDomainStorage = (IIpsDomainStorage) ipsDomainStorageProvider.get();
    module.logger.log("[MessagingModule.provideMessagingRepositoryImpl]");
    // The constructor takes the single-user gateway before the multi-user gateway, the reverse of
    // the field and resolution order above. The two are distinct interfaces, so swapping them here
    // would not type-check.
    return new MessagingRepository(networkRepository, singleUserChatGateway, multiUserChatGateway, dbMessageDataMapper, ipsDomainStorage);
  }
}
