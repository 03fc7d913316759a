/*
 * Exposes the message notifications repository under IMessageNotificationsRepository. It takes the
 * same provider type as the cleaner factory, so both interfaces can be backed by one
 * MessageNotificationsRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoryModule_ProvideIMessageNotificationsRepositoryFactory(
    val module: RepositoryModule,
    val messageNotificationsRepository: Provider<MessageNotificationsRepository>
) : Factory<IMessageNotificationsRepository> {

    override fun get(): IMessageNotificationsRepository {
        // The result is passed through with no wrapping, so all state lives in whatever instance
        // the provider hands back.
        return messageNotificationsRepository.get()
    }
}
