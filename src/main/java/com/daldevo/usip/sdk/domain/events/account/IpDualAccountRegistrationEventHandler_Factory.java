/*
 * Produces an IpDualAccountRegistrationEventHandler for Dagger from a TransportManager, a
 * SipEventListenerSafeHolder and a SipLogger. Each is read from its provider on every get call, so
 * the handler is new each time, while sharing of its parts is left to those bindings.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.domain.manager.TransportManager;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IpDualAccountRegistrationEventHandler_Factory implements Factory<IpDualAccountRegistrationEventHandler> {
  /**
   * Unlike the Ip4AccountRegistrationEventHandler factory, this one depends on the transport
   * manager instead of an account repository and needs no delegate.
   */
  public final Provider<TransportManager> managerProvider;

  public final Provider<SipEventListenerSafeHolder> holderProvider;

  public final Provider<SipLogger> loggerProvider;

  public IpDualAccountRegistrationEventHandler_Factory(Provider<TransportManager> managerProvider,
      Provider<SipEventListenerSafeHolder> holderProvider, Provider<SipLogger> loggerProvider) {
    this.managerProvider = managerProvider;
    this.holderProvider = holderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final IpDualAccountRegistrationEventHandler get() {
    // The arguments go in the order manager, holder, logger to match the handler's constructor.
    return new IpDualAccountRegistrationEventHandler(managerProvider.get(), holderProvider.get(), loggerProvider.get());
  }
}
