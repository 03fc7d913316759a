/*
 * Dagger factory that wires a generic EventHandler and a ResponsesManager into a fresh
 * UAccountEventHandler whenever get() is called.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.domain.events.EventHandler;
import com.daldevo.usip.sdk.domain.manager.ResponsesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UAccountEventHandler_Factory implements Factory<UAccountEventHandler> {
  public final Provider<EventHandler> eventHandlerProvider;

  public final Provider<ResponsesManager> responsesManagerProvider;

  public UAccountEventHandler_Factory(Provider<EventHandler> eventHandlerProvider,
      Provider<ResponsesManager> responsesManagerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
    this.responsesManagerProvider = responsesManagerProvider;
  }

  @Override
  public UAccountEventHandler get() {
    // Both dependencies are fetched from their providers on every call, so whether they are shared
    // depends on how those providers are bound.
    return new UAccountEventHandler(eventHandlerProvider.get(), responsesManagerProvider.get());
  }
}
