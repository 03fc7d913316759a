/*
 * Exposes the message notifications repository under its IMessageNotificationsCleaner interface.
 * No object is built here.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsCleaner

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoryModule_ProvideIMessageNotificationsCleanerFactory(
    val module: RepositoryModule,
    val messageNotificationsRepository: Provider<MessageNotificationsRepository>
) : Factory<IMessageNotificationsCleaner> {

    /**
     * The provider's result is returned as is. This compiles only while
     * MessageNotificationsRepository implements IMessageNotificationsCleaner, and the cleaner is
     * the same object whenever the provider returns one.
     */
    override fun get(): IMessageNotificationsCleaner {
        return messageNotificationsRepository.get()
    }
}
