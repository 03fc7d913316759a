/*
 * Dagger factory that builds GetExtensionLengthUseCaseImpl from two sources of settings, the
 * configuration repository and the app config repository, each reached through a provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetExtensionLengthUseCaseImpl_Factory implements Factory<GetExtensionLengthUseCaseImpl> {
  public final Provider<IConfigurationRepository> configurationRepositoryProvider;

  public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  public GetExtensionLengthUseCaseImpl_Factory(
      Provider<IConfigurationRepository> configurationRepositoryProvider,
      Provider<IAppConfigRepository> appConfigRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public GetExtensionLengthUseCaseImpl get() {
    // Both providers are read on every call, configuration first, and a new use case is returned
    // each time. Two calls therefore yield two distinct objects, even when the repositories behind
    // them are the same.
    return new GetExtensionLengthUseCaseImpl(configurationRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }
}
