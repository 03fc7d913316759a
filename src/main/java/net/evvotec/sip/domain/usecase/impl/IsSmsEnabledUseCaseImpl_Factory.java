/*
 * Dagger factory for IsSmsEnabledUseCaseImpl, whose only dependency is a
 * GetUserMessagingStateUseCase obtained through a provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsSmsEnabledUseCaseImpl_Factory implements Factory<IsSmsEnabledUseCaseImpl> {
  public final Provider<GetUserMessagingStateUseCase> getUserMessagingStateUseCaseProvider;

  public IsSmsEnabledUseCaseImpl_Factory(
      Provider<GetUserMessagingStateUseCase> getUserMessagingStateUseCaseProvider) {
    this.getUserMessagingStateUseCaseProvider = getUserMessagingStateUseCaseProvider;
  }

  @Override
  public IsSmsEnabledUseCaseImpl get() {
    // Resolves the messaging-state use case on each call and returns a new IsSmsEnabledUseCaseImpl
    // around it. This factory keeps no instance between calls.
    return new IsSmsEnabledUseCaseImpl(getUserMessagingStateUseCaseProvider.get());
  }
}
