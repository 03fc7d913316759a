/*
 * Builds URequestsManager instances for Dagger from providers of a coroutine dispatcher, an
 * AccountStorage, a Long value and a SipLogger, none of which is resolved before get().
 */
package com.daldevo.usip.sdk.domain.manager;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class URequestsManager_Factory implements Factory<URequestsManager> {
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  // The provider yields a boxed Long. Its meaning is fixed by how URequestsManager uses the
  // matching constructor argument, not by anything in this factory.
  public final Provider<Long> longValueProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  public URequestsManager_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AccountStorage> accountStorageProvider, Provider<Long> longValueProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.longValueProvider = longValueProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public URequestsManager get() {
    // Creates one new manager per call, requesting the four values left to right in constructor
    // order. The Long is therefore read after the dispatcher and the account storage and before
    // the logger.
    return new URequestsManager(coroutineDispatcherProvider.get(), accountStorageProvider.get(), longValueProvider.get(), sipLoggerProvider.get());
  }
}
