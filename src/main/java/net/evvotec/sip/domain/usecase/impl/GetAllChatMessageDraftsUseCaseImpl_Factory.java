/*
 * Dagger factory for GetAllChatMessageDraftsUseCaseImpl, wiring it to three repositories: chat
 * message drafts, attachments and contacts. The providers are captured at construction. get() then
 * pulls one object from each and passes them to a new use case in the order draft, attachments,
 * contact.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAllChatMessageDraftsUseCaseImpl_Factory implements Factory<GetAllChatMessageDraftsUseCaseImpl> {
  // Like the other two provider fields, this is public and final, set once in the constructor and
  // never reassigned.
  public final Provider<IChatMessageDraftRepository> chatMessageDraftRepositoryProvider;

  public final Provider<IAttachmentsRepository> attachmentsRepositoryProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  public GetAllChatMessageDraftsUseCaseImpl_Factory(
      Provider<IChatMessageDraftRepository> chatMessageDraftRepositoryProvider,
      Provider<IAttachmentsRepository> attachmentsRepositoryProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.chatMessageDraftRepositoryProvider = chatMessageDraftRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetAllChatMessageDraftsUseCaseImpl get() {
    // Providers are queried left to right. If one throws, the ones after it are not asked and no
    // use case is made.
    return new GetAllChatMessageDraftsUseCaseImpl(chatMessageDraftRepositoryProvider.get(), attachmentsRepositoryProvider.get(), contactRepositoryProvider.get());
  }
}
