/*
 * Dagger factory for SmartRepliesMessagesLoadCountUseCaseImpl; like the smart-replies availability
 * factory, it depends only on IRemoteConfig.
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
public final class SmartRepliesMessagesLoadCountUseCaseImpl_Factory implements Factory<SmartRepliesMessagesLoadCountUseCaseImpl> {
  public final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * The provider is kept unresolved until get().
   */
  public SmartRepliesMessagesLoadCountUseCaseImpl_Factory(
      Provider<IRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SmartRepliesMessagesLoadCountUseCaseImpl get() {
    // Builds a fresh use case on each call from the IRemoteConfig the provider returns at that
    // moment.
    return new SmartRepliesMessagesLoadCountUseCaseImpl(remoteConfigProvider.get());
  }
}
