/*
 * Supplies an IChooserServiceInteractor that combines the chat repository, a use case that looks
 * up one contact by JID, and the contact repository. All three are held as providers and resolved
 * only when get runs. Unlike the other messaging factories, this one keeps no module and logs
 * nothing.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.ChooserServiceInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChooserServiceInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChooserServiceInteractorFactory implements Factory<IChooserServiceInteractor> {
  public final Provider<IChatRepository> repositoryProvider;

  public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  public MessagingModule_ProvideChooserServiceInteractorFactory(MessagingModule module,
      Provider<IChatRepository> repositoryProvider,
      Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public IChooserServiceInteractor get() {
    // The arguments are resolved left to right, chat repository, then single-contact use case,
    // then contact repository, matching the ChooserServiceInteractor constructor order. A new
    // interactor is created per call.
    return new ChooserServiceInteractor(repositoryProvider.get(), getSingleContactByJidUseCaseProvider.get(), contactRepositoryProvider.get());
  }
}
