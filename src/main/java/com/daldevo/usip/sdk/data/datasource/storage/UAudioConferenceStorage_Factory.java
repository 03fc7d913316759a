/*
 * Builds UAudioConferenceStorage from a SipLogger provider, reading the provider each time an
 * instance is requested.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UAudioConferenceStorage_Factory implements Factory<UAudioConferenceStorage> {
  public final Provider<SipLogger> loggerProvider;

  public UAudioConferenceStorage_Factory(Provider<SipLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UAudioConferenceStorage get() {
    // Constructs a new storage on every call, so instances never share state through this factory.
    return new UAudioConferenceStorage(loggerProvider.get());
  }
}
