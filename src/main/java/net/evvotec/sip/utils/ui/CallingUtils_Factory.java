/*
 * Builds CallingUtils from six providers, one per constructor argument, in the constructor's
 * order. The instance form (get) pulls a value from each provider at the moment of the call, while
 * newInstance takes values already in hand; both end in the same constructor call.
 */
package net.evvotec.sip.utils.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.call.ISoftphoneService;
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase;
import net.evvotec.sip.utils.network.INetworkUtils;
import net.evvotec.sip.utils.permissions.PermissionsManager;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallingUtils_Factory implements Factory<CallingUtils> {
  /**
   * Each provider is held rather than its value, so a dependency is resolved only when get runs,
   * and again on each get.
   */
  private final Provider<INetworkUtils> networkUtilsProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<ISoftphoneService> softphoneServiceProvider;

  private final Provider<CallsDataMapper> callsDataMapperProvider;

  private final Provider<UpdatePPNUseCase> updatePPNUseCaseProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  /**
   * Stores the six providers without calling them, so creating the factory resolves no dependency.
   */
  public CallingUtils_Factory(Provider<INetworkUtils> networkUtilsProvider, Provider<PermissionsManager> permissionsManagerProvider, Provider<ISoftphoneService> softphoneServiceProvider, Provider<CallsDataMapper> callsDataMapperProvider, Provider<UpdatePPNUseCase> updatePPNUseCaseProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.softphoneServiceProvider = softphoneServiceProvider;
    this.callsDataMapperProvider = callsDataMapperProvider;
    this.updatePPNUseCaseProvider = updatePPNUseCaseProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public CallingUtils get() {
    // Every get builds a new CallingUtils; nothing here keeps an instance, so two calls give two
    // objects, each with whatever its providers hand out at that moment.
    return newInstance(networkUtilsProvider.get(), permissionsManagerProvider.get(), softphoneServiceProvider.get(), callsDataMapperProvider.get(), updatePPNUseCaseProvider.get(), appConfigRepositoryProvider.get());
  }

  /**
   * Static entry point equal to the constructor, for callers that build the factory from
   * providers.
   */
  public static CallingUtils_Factory create(Provider<INetworkUtils> networkUtilsProvider, Provider<PermissionsManager> permissionsManagerProvider, Provider<ISoftphoneService> softphoneServiceProvider, Provider<CallsDataMapper> callsDataMapperProvider, Provider<UpdatePPNUseCase> updatePPNUseCaseProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider) {
    return new CallingUtils_Factory(networkUtilsProvider, permissionsManagerProvider, softphoneServiceProvider, callsDataMapperProvider, updatePPNUseCaseProvider, appConfigRepositoryProvider);
  }

  /**
   * Direct construction from values already resolved; the argument order is the CallingUtils
   * constructor's.
   */
  public static CallingUtils newInstance(INetworkUtils networkUtils, PermissionsManager permissionsManager, ISoftphoneService softphoneService, CallsDataMapper callsDataMapper, UpdatePPNUseCase updatePPNUseCase, IAppConfigRepository appConfigRepository) {
    return new CallingUtils(networkUtils, permissionsManager, softphoneService, callsDataMapper, updatePPNUseCase, appConfigRepository);
  }
}
