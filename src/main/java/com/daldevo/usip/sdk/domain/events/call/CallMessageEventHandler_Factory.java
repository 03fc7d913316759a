/*
 * Produces CallMessageEventHandler objects for Dagger. Its only dependency, a
 * SipEventListenerSafeHolder, is read from its provider inside get() rather than at construction.
 */
package com.daldevo.usip.sdk.domain.events.call;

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
public final class CallMessageEventHandler_Factory implements Factory<CallMessageEventHandler> {
  public final Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider;

  public CallMessageEventHandler_Factory(
      Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider) {
    this.sipEventListenerSafeHolderProvider = sipEventListenerSafeHolderProvider;
  }

  @Override
  public CallMessageEventHandler get() {
    // Builds a new handler on every call. The stored provider must be non-null, because get()
    // dereferences it without a check.
    return new CallMessageEventHandler(sipEventListenerSafeHolderProvider.get());
  }
}
