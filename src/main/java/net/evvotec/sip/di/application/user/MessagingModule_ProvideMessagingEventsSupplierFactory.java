/*
 * Exposes the concrete MessagingRepository as the messaging events supplier nested in
 * MessagingDispatcherInteractor. get() resolves the repository, logs through the module's logger,
 * checks that it is not null and returns that same object rather than a new one.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.messaging.MessagingRepository;
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideMessagingEventsSupplierFactory implements Factory<MessagingDispatcherInteractor.IMessagingEventsSupplier> {
  public final MessagingModule module;

  public final Provider<MessagingRepository> messagingRepositoryProvider;

  public MessagingModule_ProvideMessagingEventsSupplierFactory(MessagingModule module,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.module = module;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public MessagingDispatcherInteractor.IMessagingEventsSupplier get() {
    MessagingRepository messagingRepository = messagingRepositoryProvider.get();
    module.logger.log("[MessagingModule.provideMessagingRepository]");
    // Throws NullPointerException when the provider returns null, so dependents never receive a
    // null supplier.
    Preconditions.checkNotNullFromProvides(messagingRepository);
    return messagingRepository;
  }
}
