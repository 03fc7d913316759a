/*
 * Dagger factory that takes an IChatChunksRepository from its single provider and wraps it in a
 * new ChatChunksRepositoryProxy on every get call.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatChunksRepositoryProxy_Factory implements Factory<ChatChunksRepositoryProxy> {
  public final Provider<IChatChunksRepository> repositoryProvider;

  public ChatChunksRepositoryProxy_Factory(
      Provider<IChatChunksRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final ChatChunksRepositoryProxy get() {
    // The proxy is given the interface type, so any binding for IChatChunksRepository can sit
    // behind it.
    return new ChatChunksRepositoryProxy(repositoryProvider.get());
  }
}
