/*
 * Dagger factory for GetOrCreateOrRequestChatUseCaseImpl, combining the messaging and chat
 * repositories, a GetOrCreateChatUseCase, a time source and a use case that observes XMPP
 * authentication changes. It builds on the get-or-create chat use case by taking it as a
 * provider-supplied dependency. Constructing this factory therefore does not build that use case.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;
import net.evvotec.sip.utils.time.ITime;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetOrCreateOrRequestChatUseCaseImpl_Factory implements Factory<GetOrCreateOrRequestChatUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  public final Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider;

  // The time source arrives behind the ITime interface as an injected dependency, instead of being
  // read directly here.
  public final Provider<ITime> timeProvider;

  public final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;

  public GetOrCreateOrRequestChatUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider,
      Provider<ITime> timeProvider,
      Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.getOrCreateChatUseCaseProvider = getOrCreateChatUseCaseProvider;
    this.timeProvider = timeProvider;
    this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
  }

  @Override
  public GetOrCreateOrRequestChatUseCaseImpl get() {
    // Each call queries all five providers in the order messaging, chat, get-or-create, time,
    // authentication observer, and returns a new use case. A GetOrCreateChatUseCase is requested
    // on every call, though the provider may hand back a shared one.
    return new GetOrCreateOrRequestChatUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), getOrCreateChatUseCaseProvider.get(), timeProvider.get(), observeXmppAuthenticationChangesUseCaseProvider.get());
  }
}
