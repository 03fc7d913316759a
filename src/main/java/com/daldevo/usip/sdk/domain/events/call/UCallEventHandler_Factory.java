/*
 * Supplies UCallEventHandler objects from seven EventHandler providers, for call state, media
 * state, transfer, DTMF, messages, re-INVITEs and incoming calls. get() pulls one handler from
 * each provider and passes them positionally to a new UCallEventHandler.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.domain.events.EventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UCallEventHandler per get(). The seven handlers share one type, so only their order keeps them apart.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallEventHandler_Factory implements Factory<UCallEventHandler> {
  /**
   * All seven fields have the same type. A misplaced assignment in the constructor or a swapped
   * argument in get() would still compile, and would silently hand the constructor the wrong
   * handler.
   */
  public final Provider<EventHandler> callStateEventHandlerProvider;

  public final Provider<EventHandler> callMediaStateEventHandlerProvider;

  public final Provider<EventHandler> callTransferEventHandlerProvider;

  public final Provider<EventHandler> callDtmfEventHandlerProvider;

  public final Provider<EventHandler> callMessageEventHandlerProvider;

  public final Provider<EventHandler> callReinviteEventHandlerProvider;

  public final Provider<EventHandler> callIncomingCallEventHandlerProvider;

  public UCallEventHandler_Factory(Provider<EventHandler> callStateEventHandlerProvider,
      Provider<EventHandler> callMediaStateEventHandlerProvider,
      Provider<EventHandler> callTransferEventHandlerProvider,
      Provider<EventHandler> callDtmfEventHandlerProvider,
      Provider<EventHandler> callMessageEventHandlerProvider,
      Provider<EventHandler> callReinviteEventHandlerProvider,
      Provider<EventHandler> callIncomingCallEventHandlerProvider) {
    // Each parameter is stored in the field of the same name, in the same order in which get()
    // reads the fields back.
    this.callStateEventHandlerProvider = callStateEventHandlerProvider;
    this.callMediaStateEventHandlerProvider = callMediaStateEventHandlerProvider;
    this.callTransferEventHandlerProvider = callTransferEventHandlerProvider;
    this.callDtmfEventHandlerProvider = callDtmfEventHandlerProvider;
    this.callMessageEventHandlerProvider = callMessageEventHandlerProvider;
    this.callReinviteEventHandlerProvider = callReinviteEventHandlerProvider;
    this.callIncomingCallEventHandlerProvider = callIncomingCallEventHandlerProvider;
  }

  @Override
  public UCallEventHandler get() {
    // Every handler is resolved before construction, in field order, so if any provider throws, no
    // UCallEventHandler is built.
    return new UCallEventHandler(callStateEventHandlerProvider.get(), callMediaStateEventHandlerProvider.get(), callTransferEventHandlerProvider.get(), callDtmfEventHandlerProvider.get(), callMessageEventHandlerProvider.get(), callReinviteEventHandlerProvider.get(), callIncomingCallEventHandlerProvider.get());
  }
}
