/*
 * Injector that writes the interactor and mapper into a MessageAckWorkerFactoryDelegate's fields;
 * injectMembers pulls both from the providers given at construction, while the static setters
 * assign a value directly.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper;
import net.evvotec.sip.domain.interactors.messaging.IMessageAckInteractor;

/**
 * Dagger-generated injector: sets each @Inject member of MessageAckWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
public final class MessageAckWorkerFactoryDelegate_MembersInjector implements MembersInjector<MessageAckWorkerFactoryDelegate> {
  private final Provider<IMessageAckInteractor> messageAckInteractorProvider;
  private final Provider<NotificationsMapper> notificationsMapperProvider;

  public MessageAckWorkerFactoryDelegate_MembersInjector(Provider<IMessageAckInteractor> messageAckInteractorProvider, Provider<NotificationsMapper> notificationsMapperProvider) {
    this.messageAckInteractorProvider = messageAckInteractorProvider;
    this.notificationsMapperProvider = notificationsMapperProvider;
  }

  @Override
  public void injectMembers(MessageAckWorkerFactoryDelegate instance) {
    // get() is called on each injection, so whether instances are shared depends on how the
    // providers are scoped; the interactor is set before the mapper.
    injectMessageAckInteractor(instance, messageAckInteractorProvider.get());
    injectNotificationsMapper(instance, notificationsMapperProvider.get());
  }

  public static void injectMessageAckInteractor(MessageAckWorkerFactoryDelegate instance, IMessageAckInteractor messageAckInteractor) {
    // Assigns the field directly, so the field must be non-private and visible from this package.
    instance.messageAckInteractor = messageAckInteractor;
  }

  public static void injectNotificationsMapper(MessageAckWorkerFactoryDelegate instance, NotificationsMapper notificationsMapper) {
    instance.notificationsMapper = notificationsMapper;
  }
}
