/*
 * Builds an Ip4AccountRegistrationEventHandler for Dagger from an account repository, a
 * SipEventListenerSafeHolder and a SipLogger. Each is taken from its provider when get runs, so a
 * new handler results each time.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Ip4AccountRegistrationEventHandler_Factory implements Factory<Ip4AccountRegistrationEventHandler> {
  /**
   * This field is typed as a DelegateFactory rather than a Provider of AccountRepository. That
   * lets the repository binding be set after this factory exists, as in a dependency cycle, and it
   * is why get returns an untyped value.
   */
  public final DelegateFactory repositoryProvider;

  public final Provider<SipEventListenerSafeHolder> holderProvider;

  public final Provider<SipLogger> loggerProvider;

  public Ip4AccountRegistrationEventHandler_Factory(DelegateFactory repositoryProvider,
      Provider<SipEventListenerSafeHolder> holderProvider, Provider<SipLogger> loggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.holderProvider = holderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Ip4AccountRegistrationEventHandler get() {
    // The repository value is cast to AccountRepository. A delegate bound to another type would
    // throw ClassCastException here, and a delegate not yet set would fail on get.
    return new Ip4AccountRegistrationEventHandler((AccountRepository) repositoryProvider.get(), holderProvider.get(), loggerProvider.get());
  }
}
