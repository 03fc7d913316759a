/*
 * Supplies CallReinviteEventHandler instances to Dagger, combining a CallRepository and a
 * SipEventListenerSafeHolder taken from two stored providers each time get() is called.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;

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
public final class CallReinviteEventHandler_Factory implements Factory<CallReinviteEventHandler> {
  public final Provider<CallRepository> callRepositoryProvider;

  public final Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider;

  // Only the references are kept. Neither provider is asked for a value until get(), so
  // constructing the factory has no effect on the repository or the listener holder.
  public CallReinviteEventHandler_Factory(Provider<CallRepository> callRepositoryProvider,
      Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
    this.sipEventListenerSafeHolderProvider = sipEventListenerSafeHolderProvider;
  }

  @Override
  public CallReinviteEventHandler get() {
    // The repository is resolved before the listener holder, matching the order of the handler's
    // constructor arguments, and each call yields a separate handler.
    return new CallReinviteEventHandler(callRepositoryProvider.get(), sipEventListenerSafeHolderProvider.get());
  }
}
