/*
 * Dagger factory for CallRatingInteractor that gathers four dependencies from providers and
 * constructs a new interactor on each request: global storage, a time source, the app config
 * repository and the call analytics repository.
 */
package net.evvotec.sip.domain.interactors.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.utils.time.ITime;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRatingInteractor_Factory implements Factory<CallRatingInteractor> {
  public final Provider<IGlobalStorage> storageProvider;

  public final Provider<ITime> timeProvider;

  public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  public final Provider<ICallAnalyticsRepository> callAnalyticsRepositoryProvider;

  // The providers are only stored here; none is resolved until get() runs, so creating this
  // factory does no dependency work.
  public CallRatingInteractor_Factory(Provider<IGlobalStorage> storageProvider,
      Provider<ITime> timeProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider,
      Provider<ICallAnalyticsRepository> callAnalyticsRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.timeProvider = timeProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.callAnalyticsRepositoryProvider = callAnalyticsRepositoryProvider;
  }

  @Override
  public CallRatingInteractor get() {
    // Providers are resolved left to right in the interactor's constructor argument order, storage
    // first and call analytics last, and a new interactor is returned on every call.
    return new CallRatingInteractor(storageProvider.get(), timeProvider.get(), appConfigRepositoryProvider.get(), callAnalyticsRepositoryProvider.get());
  }
}
