/*
 * Dagger factory for SmartRepliesAvailableUseCaseImpl, whose sole dependency is the remote
 * configuration source.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmartRepliesAvailableUseCaseImpl_Factory implements Factory<SmartRepliesAvailableUseCaseImpl> {
  public final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Stores the provider without resolving it.
   */
  public SmartRepliesAvailableUseCaseImpl_Factory(Provider<IRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SmartRepliesAvailableUseCaseImpl get() {
    // Resolves the remote config provider on each call and returns a new use case every time.
    return new SmartRepliesAvailableUseCaseImpl(remoteConfigProvider.get());
  }
}
