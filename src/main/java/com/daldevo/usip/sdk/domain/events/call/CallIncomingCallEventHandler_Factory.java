/*
 * Builds CallIncomingCallEventHandler objects on demand for Dagger from a single stored
 * CallRepository provider, which is resolved only when get() runs.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CallIncomingCallEventHandler_Factory implements Factory<CallIncomingCallEventHandler> {
  public final Provider<CallRepository> callRepositoryProvider;

  public CallIncomingCallEventHandler_Factory(Provider<CallRepository> callRepositoryProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
  }

  @Override
  public CallIncomingCallEventHandler get() {
    // Each call returns a new handler. The repository it receives is whatever the provider yields
    // at that moment, shared or not according to the provider's binding.
    return new CallIncomingCallEventHandler(callRepositoryProvider.get());
  }
}
