/*
 * Supplies UCallStatisticsRepository objects wired to twelve providers. These are a method runner,
 * an IO coroutine dispatcher, call storage and three kinds of statistics storage, a logger and a
 * clock, the network connection handler, audio config, a network change counter and the statistics
 * listener holder. Each get() resolves all twelve at once, in declaration order, and passes them
 * to a new repository. Nothing is cached between calls, so two get() calls give two repositories.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.CallMosStatisticsStorage;
import com.daldevo.usip.sdk.data.datasource.storage.CallStatisticsStorage;
import com.daldevo.usip.sdk.data.datasource.storage.CallStorage;
import com.daldevo.usip.sdk.data.datasource.storage.NetworkChangeCountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.OptimisedCallStatisticsStorage;
import com.daldevo.usip.sdk.domain.datetime.TimeFactory;
import com.daldevo.usip.sdk.domain.statistics.StatisticsListenerSafeHolder;
import com.daldevo.usip.sdk.utils.MethodRunner;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UCallStatisticsRepository per get(); each one owns its own collection scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallStatisticsRepository_Factory implements Factory<UCallStatisticsRepository> {
  public final Provider<MethodRunner> methodRunnerProvider;

  /**
   * The dispatcher is only passed through; which threads it runs on is set where it is bound, not
   * in this class.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CallStorage> callStorageProvider;

  /**
   * These three statistics storages have different types, so a swapped argument among them in
   * get() would fail to compile rather than wire the wrong storage.
   */
  public final Provider<OptimisedCallStatisticsStorage> optimisedStatisticsStorageProvider;

  public final Provider<CallStatisticsStorage> statisticsStorageProvider;

  public final Provider<CallMosStatisticsStorage> mosStorageProvider;

  public final Provider<SipLogger> loggerProvider;

  /**
   * The clock is supplied as an interface, so the time a repository reads comes from whatever
   * TimeFactory the graph binds, for example UTimeFactory's System.currentTimeMillis().
   */
  public final Provider<TimeFactory> timeFactoryProvider;

  public final Provider<NetworkConnectionHandler> networkConnectionHandlerProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  public final Provider<NetworkChangeCountStorage> networkChangeCountStorageProvider;

  /**
   * If this provider is bound to one shared holder, every repository built here reports to that
   * same holder; this factory does not decide that.
   */
  public final Provider<StatisticsListenerSafeHolder> statisticsListenerHolderProvider;

  public UCallStatisticsRepository_Factory(Provider<MethodRunner> methodRunnerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CallStorage> callStorageProvider,
      Provider<OptimisedCallStatisticsStorage> optimisedStatisticsStorageProvider,
      Provider<CallStatisticsStorage> statisticsStorageProvider,
      Provider<CallMosStatisticsStorage> mosStorageProvider,
      Provider<SipLogger> loggerProvider,
      Provider<TimeFactory> timeFactoryProvider,
      Provider<NetworkConnectionHandler> networkConnectionHandlerProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider,
      Provider<NetworkChangeCountStorage> networkChangeCountStorageProvider,
      Provider<StatisticsListenerSafeHolder> statisticsListenerHolderProvider) {
    this.methodRunnerProvider = methodRunnerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.callStorageProvider = callStorageProvider;
    this.optimisedStatisticsStorageProvider = optimisedStatisticsStorageProvider;
    this.statisticsStorageProvider = statisticsStorageProvider;
    this.mosStorageProvider = mosStorageProvider;
    this.loggerProvider = loggerProvider;
    this.timeFactoryProvider = timeFactoryProvider;
    this.networkConnectionHandlerProvider = networkConnectionHandlerProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
    this.networkChangeCountStorageProvider = networkChangeCountStorageProvider;
    this.statisticsListenerHolderProvider = statisticsListenerHolderProvider;
  }

  @Override
  public UCallStatisticsRepository get() {
    // Twelve provider calls run in sequence before the constructor is invoked, so an exception
    // from any one of them aborts the whole build, and no partly wired repository is returned.
    return new UCallStatisticsRepository(methodRunnerProvider.get(), ioDispatcherProvider.get(), callStorageProvider.get(), optimisedStatisticsStorageProvider.get(), statisticsStorageProvider.get(), mosStorageProvider.get(), loggerProvider.get(), timeFactoryProvider.get(), networkConnectionHandlerProvider.get(), audioConfigStorageProvider.get(), networkChangeCountStorageProvider.get(), statisticsListenerHolderProvider.get());
  }
}
