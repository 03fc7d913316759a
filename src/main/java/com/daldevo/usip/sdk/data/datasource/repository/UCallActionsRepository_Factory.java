/*
 * Supplies UCallActionsRepository objects to the dependency graph. Six providers are captured once
 * at construction, and each get() asks every provider for one value and passes the values in
 * constructor order to a new repository. The factory keeps nothing besides the providers, so two
 * get() calls always return two distinct repositories. Whether their dependencies are the same
 * objects is decided by how each provider is bound, not here.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.MediaStorage;
import com.daldevo.usip.sdk.domain.dtmf.DtmfToneEventFactory;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.network.SipUriValidator;
import com.daldevo.usip.sdk.utils.transactions.Transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UCallActionsRepository per get(); the timeout is the value bound on the component builder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallActionsRepository_Factory implements Factory<UCallActionsRepository> {
  /**
   * The factory keeps the provider rather than a transaction, so the value is fetched anew for
   * each repository instead of being captured once.
   */
  public final Provider<Transaction> callsStorageTransactionProvider;

  public final Provider<Long> timeoutProvider;

  public final Provider<MediaStorage> mediaStorageProvider;

  public final Provider<SipUriValidator> sipUriValidatorProvider;

  public final Provider<DtmfToneEventFactory> dtmfToneEventFactoryProvider;

  public final Provider<SipLogger> loggerProvider;

  public UCallActionsRepository_Factory(Provider<Transaction> callsStorageTransactionProvider,
      Provider<Long> timeoutProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<SipUriValidator> sipUriValidatorProvider,
      Provider<DtmfToneEventFactory> dtmfToneEventFactoryProvider,
      Provider<SipLogger> loggerProvider) {
    this.callsStorageTransactionProvider = callsStorageTransactionProvider;
    this.timeoutProvider = timeoutProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.sipUriValidatorProvider = sipUriValidatorProvider;
    this.dtmfToneEventFactoryProvider = dtmfToneEventFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UCallActionsRepository get() {
    // The arguments are evaluated left to right at each get(), so a provider that throws here
    // stops construction before the later providers are asked.
    return new UCallActionsRepository(callsStorageTransactionProvider.get(), timeoutProvider.get(), mediaStorageProvider.get(), sipUriValidatorProvider.get(), dtmfToneEventFactoryProvider.get(), loggerProvider.get());
  }
}
