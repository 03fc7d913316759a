/*
 * Dagger factory for ShowMessageNotificationUseCaseImpl. It holds one provider per constructor
 * argument, and each get() asks every provider for a value and passes the values straight to the
 * constructor. Each get() call builds a new use case. Whether the dependencies inside it are
 * shared between instances depends on what the providers return.
 */
package net.evvotec.sip.domain.usecase.impl

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase

/**
 * The provider order here must match the parameter order of the ShowMessageNotificationUseCaseImpl
 * constructor, because get() passes the values by position.
 */
class ShowMessageNotificationUseCaseImpl_Factory(
    private val contextProvider: Provider<out Context>,
    private val contactRepositoryProvider: Provider<out IContactRepository>,
    private val chatRepositoryProvider: Provider<out IChatRepository>,
    private val featuresRepositoryProvider: Provider<out IFeaturesRepository>,
    private val messageNotificationsRepositoryProvider: Provider<out IMessageNotificationsRepository>,
    private val notificationContentFactoryProvider: Provider<ShowMessageNotificationUseCaseImpl.NotificationContentFactory>,
    private val getSingleContactByJidUseCaseProvider: Provider<out GetSingleContactByJidUseCase>
) : Factory<ShowMessageNotificationUseCaseImpl> {

    /**
     * Calls the providers in declaration order. If any provider throws, no instance is built.
     */
    override fun get(): ShowMessageNotificationUseCaseImpl = ShowMessageNotificationUseCaseImpl(
        contextProvider.get(),
        contactRepositoryProvider.get(),
        chatRepositoryProvider.get(),
        featuresRepositoryProvider.get(),
        messageNotificationsRepositoryProvider.get(),
        notificationContentFactoryProvider.get(),
        getSingleContactByJidUseCaseProvider.get()
    )
}
