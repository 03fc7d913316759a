/*
 * Supplies the notification avatar repository. Each get() builds a new
 * NotificationsAvatarRepository from an Android Context, the Android theme mapper and a Glide
 * RequestManager, exposed as INotificationsAvatarRepository.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import com.bumptech.glide.RequestManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.notifications.NotificationsAvatarRepository
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository

/**
 * The Glide RequestManager comes from a provider, so its lifecycle binding is decided wherever
 * that provider is defined, not here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideINotificationsAvatarRepositoryFactory(
    module: RepositoryModule,
    val context: Provider<Context>,
    val themeMapper: Provider<AndroidThemeMapper>,
    val glideRequestManager: Provider<RequestManager>
) : Factory<INotificationsAvatarRepository> {

    override fun get(): INotificationsAvatarRepository {
        // The order is Context, theme mapper, then RequestManager. All three are fetched again on
        // every call.
        return NotificationsAvatarRepository(
            context.get(),
            themeMapper.get(),
            glideRequestManager.get()
        )
    }
}
