/*
 * Binds IMessagingRepository to the concrete MessagingRepository. get() resolves it, writes a
 * trace line through the module's logger, and returns the same object after a null check. The
 * interface and the events supplier binding both draw on a Provider<MessagingRepository>.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.messaging.MessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideMessagingRepositoryFactory implements Factory<IMessagingRepository> {
  public final MessagingModule module;

  public final Provider<MessagingRepository> messagingRepositoryProvider;

  public MessagingModule_ProvideMessagingRepositoryFactory(MessagingModule module,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.module = module;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public IMessagingRepository get() {
    MessagingRepository messagingRepository = messagingRepositoryProvider.get();
    module.logger.log("[MessagingModule.provideMessagingRepository]");
    // Throws NullPointerException if the provider yields null.
    Preconditions.checkNotNullFromProvides(messagingRepository);
    return messagingRepository;
  }
}
