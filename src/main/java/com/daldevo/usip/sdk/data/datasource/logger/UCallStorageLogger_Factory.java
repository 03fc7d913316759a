/*
 * Builds a UCallStorageLogger for dependency injection from three stored providers: two of
 * Transaction and one of SipLogger.
 */
package com.daldevo.usip.sdk.data.datasource.logger;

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
public final class UCallStorageLogger_Factory implements Factory<UCallStorageLogger> {
  public final Provider<Transaction> transactionProvider;

  public final Provider<Transaction> secondTransactionProvider;

  public final Provider<SipLogger> loggerProvider;

  public UCallStorageLogger_Factory(Provider<Transaction> transactionProvider,
      Provider<Transaction> secondTransactionProvider, Provider<SipLogger> loggerProvider) {
    this.transactionProvider = transactionProvider;
    this.secondTransactionProvider = secondTransactionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UCallStorageLogger get() {
    // Each call reads every provider again and returns a new logger. The two Transaction arguments
    // have the same type, so swapping them would still compile; only their position tells them
    // apart.
    return new UCallStorageLogger(transactionProvider.get(), secondTransactionProvider.get(), loggerProvider.get());
  }
}
