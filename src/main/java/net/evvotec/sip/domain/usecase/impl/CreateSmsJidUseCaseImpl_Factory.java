/*
 * Dagger factory that builds CreateSmsJidUseCaseImpl around a messaging repository obtained from a
 * provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class CreateSmsJidUseCaseImpl_Factory implements Factory<CreateSmsJidUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public CreateSmsJidUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public CreateSmsJidUseCaseImpl get() {
    // Each call queries the provider again and wraps the result in a fresh use case. Whether the
    // repository object is shared across calls depends on how the provider is bound, not on this
    // factory.
    return new CreateSmsJidUseCaseImpl(messagingRepositoryProvider.get());
  }
}
