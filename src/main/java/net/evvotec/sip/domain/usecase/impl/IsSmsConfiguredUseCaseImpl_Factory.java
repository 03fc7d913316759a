/*
 * Dagger factory for IsSmsConfiguredUseCaseImpl, which depends on the configuration repository and
 * the messaging repository. Each is obtained through a provider at the moment an instance is
 * requested.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsSmsConfiguredUseCaseImpl_Factory implements Factory<IsSmsConfiguredUseCaseImpl> {
  // This is the same configuration repository type that GetExtensionLengthUseCaseImpl_Factory
  // takes.
  public final Provider<IConfigurationRepository> configurationRepositoryProvider;

  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public IsSmsConfiguredUseCaseImpl_Factory(
      Provider<IConfigurationRepository> configurationRepositoryProvider,
      Provider<IMessagingRepository> messagingRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public IsSmsConfiguredUseCaseImpl get() {
    // Returns a new use case per call. Configuration is read from its provider before messaging,
    // and if either provider throws, no instance is created.
    return new IsSmsConfiguredUseCaseImpl(configurationRepositoryProvider.get(), messagingRepositoryProvider.get());
  }
}
