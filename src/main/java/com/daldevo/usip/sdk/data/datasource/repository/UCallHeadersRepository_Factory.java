/*
 * Creates UCallHeadersRepository instances on demand from one Transaction provider and one
 * SipLogger provider.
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
public final class UCallHeadersRepository_Factory implements Factory<UCallHeadersRepository> {
  public final Provider<Transaction> transactionProvider;

  public final Provider<SipLogger> loggerProvider;

  public UCallHeadersRepository_Factory(Provider<Transaction> transactionProvider,
      Provider<SipLogger> loggerProvider) {
    this.transactionProvider = transactionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UCallHeadersRepository get() {
    // A new repository per call; how often the Transaction and logger are shared depends only on
    // how their providers are scoped.
    return new UCallHeadersRepository(transactionProvider.get(), loggerProvider.get());
  }
}
