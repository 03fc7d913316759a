package net.evvotec.sip.data.repository.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway;
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage;
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage;
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper;
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationRepository_Factory implements Factory<ConfigurationRepository> {
  private final Provider<IConfigurationStorage> storageProvider;

  private final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

  private final Provider<ISipConfigurationGateway> sipConfigurationGatewayProvider;

  private final Provider<ConfigurationsDataMapper> configurationsDataMapperProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IConfigurationUpdateScheduler> configurationUpdateSchedulerProvider;

  private final Provider<IUserConfigurationStorage> userConfigurationStorageProvider;

  private final Provider<IsSmsEnabledProvider> smsEnabledProviderProvider;

  private final Provider<UserAccountConfigurationRepository> userAccountConfigurationRepositoryProvider;

  public ConfigurationRepository_Factory(Provider<IConfigurationStorage> storageProvider, Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider, Provider<ISipConfigurationGateway> sipConfigurationGatewayProvider, Provider<ConfigurationsDataMapper> configurationsDataMapperProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationUpdateScheduler> configurationUpdateSchedulerProvider, Provider<IUserConfigurationStorage> userConfigurationStorageProvider, Provider<IsSmsEnabledProvider> smsEnabledProviderProvider, Provider<UserAccountConfigurationRepository> userAccountConfigurationRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    this.sipConfigurationGatewayProvider = sipConfigurationGatewayProvider;
    this.configurationsDataMapperProvider = configurationsDataMapperProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.configurationUpdateSchedulerProvider = configurationUpdateSchedulerProvider;
    this.userConfigurationStorageProvider = userConfigurationStorageProvider;
    this.smsEnabledProviderProvider = smsEnabledProviderProvider;
    this.userAccountConfigurationRepositoryProvider = userAccountConfigurationRepositoryProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return newInstance(storageProvider.get(), refreshTokenRepositoryProvider.get(), sipConfigurationGatewayProvider.get(), configurationsDataMapperProvider.get(), appConfigRepositoryProvider.get(), configurationUpdateSchedulerProvider.get(), userConfigurationStorageProvider.get(), smsEnabledProviderProvider.get(), userAccountConfigurationRepositoryProvider.get());
  }

  public static ConfigurationRepository_Factory create(Provider<IConfigurationStorage> storageProvider, Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider, Provider<ISipConfigurationGateway> sipConfigurationGatewayProvider, Provider<ConfigurationsDataMapper> configurationsDataMapperProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationUpdateScheduler> configurationUpdateSchedulerProvider, Provider<IUserConfigurationStorage> userConfigurationStorageProvider, Provider<IsSmsEnabledProvider> smsEnabledProviderProvider, Provider<UserAccountConfigurationRepository> userAccountConfigurationRepositoryProvider) {
    return new ConfigurationRepository_Factory(storageProvider, refreshTokenRepositoryProvider, sipConfigurationGatewayProvider, configurationsDataMapperProvider, appConfigRepositoryProvider, configurationUpdateSchedulerProvider, userConfigurationStorageProvider, smsEnabledProviderProvider, userAccountConfigurationRepositoryProvider);
  }

  public static ConfigurationRepository newInstance(IConfigurationStorage storage, IRefreshTokenRepository refreshTokenRepository, ISipConfigurationGateway sipConfigurationGateway, ConfigurationsDataMapper configurationsDataMapper, IAppConfigRepository appConfigRepository, IConfigurationUpdateScheduler configurationUpdateScheduler, IUserConfigurationStorage userConfigurationStorage, IsSmsEnabledProvider smsEnabledProvider, UserAccountConfigurationRepository userAccountConfigurationRepository) {
    return new ConfigurationRepository(storage, refreshTokenRepository, sipConfigurationGateway, configurationsDataMapper, appConfigRepository, configurationUpdateScheduler, userConfigurationStorage, smsEnabledProvider, userAccountConfigurationRepository);
  }
}
