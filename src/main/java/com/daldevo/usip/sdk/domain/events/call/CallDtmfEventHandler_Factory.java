/*
 * Supplies CallDtmfEventHandler instances to Dagger's object graph. The constructor only stores
 * three providers. Each get() call then pulls a DtmfToneEventFactory, a SipEventListenerSafeHolder
 * and a SipLogger from them and passes them to a new handler.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.domain.dtmf.DtmfToneEventFactory;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.utils.log.SipLogger;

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
public final class CallDtmfEventHandler_Factory implements Factory<CallDtmfEventHandler> {
  public final Provider<DtmfToneEventFactory> dtmfToneEventFactoryProvider;

  public final Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  // Storing the providers rather than their values puts off resolving any dependency until get()
  // is called, so building this factory never asks the graph for anything.
  public CallDtmfEventHandler_Factory(
      Provider<DtmfToneEventFactory> dtmfToneEventFactoryProvider,
      Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.dtmfToneEventFactoryProvider = dtmfToneEventFactoryProvider;
    this.sipEventListenerSafeHolderProvider = sipEventListenerSafeHolderProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public CallDtmfEventHandler get() {
    // Every call constructs a fresh handler. Whether handlers share the three dependencies depends
    // on how each provider is bound, not on this method.
    return new CallDtmfEventHandler(dtmfToneEventFactoryProvider.get(), sipEventListenerSafeHolderProvider.get(), sipLoggerProvider.get());
  }
}
