/*
 * Supplies UCallConferenceRepository instances to the injection graph, built from two Transaction
 * providers and a SipLogger provider that the constructor stores.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.transactions.Transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallConferenceRepository_Factory implements Factory<UCallConferenceRepository> {
  public final Provider<Transaction> transactionProvider;

  /**
   * Same type as transactionProvider; only the argument position in get() separates them, so this
   * order must match the repository constructor.
   */
  public final Provider<Transaction> secondTransactionProvider;

  public final Provider<SipLogger> loggerProvider;

  public UCallConferenceRepository_Factory(Provider<Transaction> transactionProvider,
      Provider<Transaction> secondTransactionProvider, Provider<SipLogger> loggerProvider) {
    this.transactionProvider = transactionProvider;
    this.secondTransactionProvider = secondTransactionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UCallConferenceRepository get() {
    // Nothing is cached here: every call asks each provider again and constructs a new repository.
    return new UCallConferenceRepository(transactionProvider.get(), secondTransactionProvider.get(), loggerProvider.get());
  }
}
