/*
 * Dagger factory for GetUserMessagingStateUseCaseImpl, which receives four inputs: a use case that
 * checks whether SMS is configured, the features repository, a chat features helper and the
 * contact repository. The factory itself holds only providers. The actual objects are obtained
 * each time get() runs, that is, each time a use case is needed.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.usecase.IsSmsConfiguredUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUserMessagingStateUseCaseImpl_Factory implements Factory<GetUserMessagingStateUseCaseImpl> {
  // The SMS check comes in as a use case rather than a repository, so this class depends on
  // IsSmsConfiguredUseCase, not on the repositories behind it.
  public final Provider<IsSmsConfiguredUseCase> isSmsConfiguredUseCaseProvider;

  public final Provider<IFeaturesRepository> featuresRepositoryProvider;

  public final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  public GetUserMessagingStateUseCaseImpl_Factory(
      Provider<IsSmsConfiguredUseCase> isSmsConfiguredUseCaseProvider,
      Provider<IFeaturesRepository> featuresRepositoryProvider,
      Provider<ChatFeaturesHelper> chatFeaturesHelperProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.isSmsConfiguredUseCaseProvider = isSmsConfiguredUseCaseProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetUserMessagingStateUseCaseImpl get() {
    // Reads the four providers per call in constructor order, then creates a new instance; an
    // exception from any provider prevents construction.
    return new GetUserMessagingStateUseCaseImpl(isSmsConfiguredUseCaseProvider.get(), featuresRepositoryProvider.get(), chatFeaturesHelperProvider.get(), contactRepositoryProvider.get());
  }
}
