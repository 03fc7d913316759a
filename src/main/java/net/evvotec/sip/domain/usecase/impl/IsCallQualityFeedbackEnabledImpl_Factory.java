/*
 * Dagger factory that gives IsCallQualityFeedbackEnabledImpl its single dependency, a remote
 * configuration source read through a provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsCallQualityFeedbackEnabledImpl_Factory implements Factory<IsCallQualityFeedbackEnabledImpl> {
  public final Provider<IRemoteConfig> remoteConfigProvider;

  public IsCallQualityFeedbackEnabledImpl_Factory(Provider<IRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public IsCallQualityFeedbackEnabledImpl get() {
    // The remote config is fetched from the provider on each call and passed to a newly created
    // instance. Nothing is cached in this factory.
    return new IsCallQualityFeedbackEnabledImpl(remoteConfigProvider.get());
  }
}
