/*
 * Dagger factory for GetOrCreateChatUseCaseImpl, which depends on the messaging and chat
 * repositories, a ChatFactory, a use case that finds one contact by JID, and the contact
 * repository. All five providers are held from construction. They are resolved only inside get(),
 * which builds a new use case from them.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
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
public final class GetOrCreateChatUseCaseImpl_Factory implements Factory<GetOrCreateChatUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  // Supplies the nested GetOrCreateChatUseCaseImpl.ChatFactory, the same type that
  // GetOrCreateChatUseCaseImpl_ChatFactory_Factory builds.
  public final Provider<GetOrCreateChatUseCaseImpl.ChatFactory> chatFactoryProvider;

  public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  // Each parameter is stored as given and none is checked for null here, so a null provider only
  // fails once get() calls it.
  public GetOrCreateChatUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<GetOrCreateChatUseCaseImpl.ChatFactory> chatFactoryProvider,
      Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatFactoryProvider = chatFactoryProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetOrCreateChatUseCaseImpl get() {
    // Five provider calls, one per constructor argument, run in the listed order each time a use
    // case is requested.
    return new GetOrCreateChatUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), chatFactoryProvider.get(), getSingleContactByJidUseCaseProvider.get(), contactRepositoryProvider.get());
  }
}
