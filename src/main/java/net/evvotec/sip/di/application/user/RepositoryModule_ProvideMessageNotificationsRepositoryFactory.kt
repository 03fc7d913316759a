/*
 * Assembles a MessageNotificationsRepository from nine dependencies, each held as a provider.
 * Every provider is stored at construction and read only when get is called, so nothing is pulled
 * from the graph until an instance is requested. The result is returned as the concrete repository
 * type rather than through an interface. This factory is internal, so code outside the module
 * cannot construct it directly.
 */
package net.evvotec.sip.di.application.user

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.data.datasource.storages.cache.IMessageNotificationsCache
import net.evvotec.sip.data.model.notifications.builders.MessageNotificationsBuilder
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.data.utils.notifications.INotificationManager
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
internal class RepositoryModule_ProvideMessageNotificationsRepositoryFactory(
    irModule: RepositoryModule,
    private val contextProvider: Provider<Context>,
    private val notificationManagerProvider: Provider<INotificationManager>,
    private val globalStorageProvider: Provider<IGlobalStorage>,
    private val interactingChatsCacheProvider: Provider<IInteractingChatsCache>,
    private val messageNotificationsCacheProvider: Provider<IMessageNotificationsCache>,
    private val messageNotificationsBuilderProvider: Provider<MessageNotificationsBuilder>,
    private val notificationsAvatarRepositoryProvider: Provider<INotificationsAvatarRepository>,
    private val dataManagerMessagesProvider: Provider<IDataManagerMessages>,
    private val appStateRepositoryProvider: Provider<IAppStateRepository>
) : Factory<MessageNotificationsRepository> {

    /**
     * Arguments are passed by position, so their order must match the repository constructor:
     * context, notification manager, global storage, interacting chats cache, message
     * notifications cache, builder, avatar repository, message data manager, app state repository.
     * If a constructor parameter is added or reordered, this factory needs a matching provider
     * field and argument here. Every call builds a new repository instance.
     */
    override fun get(): MessageNotificationsRepository {
        return MessageNotificationsRepository(
            contextProvider.get(),
            notificationManagerProvider.get(),
            globalStorageProvider.get(),
            interactingChatsCacheProvider.get(),
            messageNotificationsCacheProvider.get(),
            messageNotificationsBuilderProvider.get(),
            notificationsAvatarRepositoryProvider.get(),
            dataManagerMessagesProvider.get(),
            appStateRepositoryProvider.get()
        )
    }
}
