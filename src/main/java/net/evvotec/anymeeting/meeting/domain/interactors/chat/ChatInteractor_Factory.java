/*
 * Dagger factory for ChatInteractor: it holds one provider for the meeting repository and, on
 * every get() call, asks that provider for a repository and builds a new ChatInteractor around it,
 * keeping no other state.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatInteractor_Factory implements Factory<ChatInteractor> {
  public final Provider<IMeetingRepository> repositoryProvider;

  public ChatInteractor_Factory(Provider<IMeetingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatInteractor get() {
    return new ChatInteractor(repositoryProvider.get());
  }
}
