/*
 * Dagger factory for GetChatMessageDraftUseCaseImpl, which takes the same three repositories as
 * the all-drafts factory: chat message drafts, attachments and contacts.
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
public final class GetChatMessageDraftUseCaseImpl_Factory implements Factory<GetChatMessageDraftUseCaseImpl> {
  public final Provider<IChatMessageDraftRepository> chatMessageDraftRepositoryProvider;

  public final Provider<IAttachmentsRepository> attachmentsRepositoryProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  // The constructor only stores the providers. Nothing is fetched until get(), so this factory can
  // exist before any of its dependencies is built.
  public GetChatMessageDraftUseCaseImpl_Factory(
      Provider<IChatMessageDraftRepository> chatMessageDraftRepositoryProvider,
      Provider<IAttachmentsRepository> attachmentsRepositoryProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.chatMessageDraftRepositoryProvider = chatMessageDraftRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetChatMessageDraftUseCaseImpl get() {
    // Returns a new use case per call. The draft, attachments and contact objects are fetched in
    // that order, and an exception from any provider stops the call before construction.
    return new GetChatMessageDraftUseCaseImpl(chatMessageDraftRepositoryProvider.get(), attachmentsRepositoryProvider.get(), contactRepositoryProvider.get());
  }
}
