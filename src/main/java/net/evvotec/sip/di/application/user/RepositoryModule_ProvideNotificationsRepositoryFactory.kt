/*
 * Builds the notifications repository from a Context, a notifications mapper and the notification
 * manager. Unlike the other inputs, the mapper comes from its own NotificationsMapper_Factory,
 * held directly rather than as a Provider. The result is exposed as INotificationsRepository.
 */
package net.evvotec.sip.di.application.user

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper_Factory
import net.evvotec.sip.data.repository.notifications.NotificationsRepository
import net.evvotec.sip.data.utils.notifications.INotificationManager
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideNotificationsRepositoryFactory(
    irModule: RepositoryModule,
    private val contextProvider: Provider<Context>,
    private val notificationsMapperFactory: NotificationsMapper_Factory,
    private val notificationManagerProvider: Provider<INotificationManager>
) : Factory<INotificationsRepository> {

    override fun get(): INotificationsRepository {
        // The mapper is produced first and then passed as the middle constructor argument, between
        // the context and the notification manager. Where a new mapper is made on each call is
        // decided by NotificationsMapper_Factory.
        val mapper: NotificationsMapper = notificationsMapperFactory.get()
        return NotificationsRepository(
            contextProvider.get(),
            mapper,
            notificationManagerProvider.get()
        )
    }
}
