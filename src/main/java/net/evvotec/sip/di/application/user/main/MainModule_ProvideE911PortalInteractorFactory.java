/*
 * Provides the E911 portal interactor to the injection graph. The MainModule and seven providers
 * are stored by the constructor, and get() resolves them in field order. It passes them to the
 * static provideE911PortalInteractor, which constructs an E911PortalInteractor and returns it via
 * Dagger's non-null check. The inputs mix data-layer types (client instance storage, refresh token
 * and emergency settings repositories) with domain repositories. All seven are requested on every
 * get(), since the factory keeps no instance.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage;
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository;
import net.evvotec.sip.domain.interactors.e911.E911PortalInteractor;
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor;
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;


/**
 * The empty scope and qualifier metadata mark the binding unscoped and unqualified, so repeated
 * get() calls return different objects.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideE911PortalInteractorFactory implements Factory<IE911PortalInteractor> {
  /**
   * Only passed on as the static method's instance argument.
   */
  private final MainModule module;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private final Provider<IClientInstanceStorage> clientInstanceStorageProvider;

  private final Provider<IClientInstanceRepository> clientInstanceRepositoryProvider;

  private final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

  private final Provider<IEmergencySettingsRepository> emergencySettingsRepositoryProvider;

  private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  /**
   * Plain field assignment with no checks. Any null provider shows up as a NullPointerException
   * the first time get() runs.
   */
  public MainModule_ProvideE911PortalInteractorFactory(MainModule module, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<IClientInstanceStorage> clientInstanceStorageProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider, Provider<IEmergencySettingsRepository> emergencySettingsRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.clientInstanceStorageProvider = clientInstanceStorageProvider;
    this.clientInstanceRepositoryProvider = clientInstanceRepositoryProvider;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    this.emergencySettingsRepositoryProvider = emergencySettingsRepositoryProvider;
    this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public IE911PortalInteractor get() {
    // Left-to-right argument evaluation fixes the request order, from the configuration repository
    // to the features repository. A failure in any provider stops the call before construction.
    return provideE911PortalInteractor(module, configurationRepositoryProvider.get(), clientInstanceStorageProvider.get(), clientInstanceRepositoryProvider.get(), refreshTokenRepositoryProvider.get(), emergencySettingsRepositoryProvider.get(), systemSettingsRepositoryProvider.get(), featuresRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static MainModule_ProvideE911PortalInteractorFactory create(MainModule module, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<IClientInstanceStorage> clientInstanceStorageProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider, Provider<IEmergencySettingsRepository> emergencySettingsRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider) {
    return new MainModule_ProvideE911PortalInteractorFactory(module, configurationRepositoryProvider, clientInstanceStorageProvider, clientInstanceRepositoryProvider, refreshTokenRepositoryProvider, emergencySettingsRepositoryProvider, systemSettingsRepositoryProvider, featuresRepositoryProvider);
  }

  /**
   * Takes resolved values instead of providers and passes them in the same order to the
   * E911PortalInteractor constructor. Changing that constructor's parameters requires matching
   * changes here, in get(), and in the field and create() lists.
   */
  public static IE911PortalInteractor provideE911PortalInteractor(MainModule instance, IConfigurationRepository configurationRepository, IClientInstanceStorage clientInstanceStorage, IClientInstanceRepository clientInstanceRepository, IRefreshTokenRepository refreshTokenRepository, IEmergencySettingsRepository emergencySettingsRepository, ISystemSettingsRepository systemSettingsRepository, IFeaturesRepository featuresRepository) {
    // checkNotNullFromProvides returns its argument unchanged unless it is null, in which case it
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(new E911PortalInteractor(configurationRepository, clientInstanceStorage, clientInstanceRepository, refreshTokenRepository, emergencySettingsRepository, systemSettingsRepository, featuresRepository));
  }
}
