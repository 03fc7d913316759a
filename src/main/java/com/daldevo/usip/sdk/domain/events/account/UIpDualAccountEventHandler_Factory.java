/*
 * Wraps an EventHandler in a new UIpDualAccountEventHandler for each Dagger get, taking the inner
 * handler from the injected provider.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.domain.events.EventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIpDualAccountEventHandler_Factory implements Factory<UIpDualAccountEventHandler> {
  /**
   * Declared as the general EventHandler type, so the graph's binding decides which concrete
   * handler is wrapped here.
   */
  public final Provider<EventHandler> handlerProvider;

  public UIpDualAccountEventHandler_Factory(Provider<EventHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final UIpDualAccountEventHandler get() {
    // The inner handler is fetched on every call.
    return new UIpDualAccountEventHandler(handlerProvider.get());
  }
}
