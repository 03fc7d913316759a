/*
 * Loads notification avatar bitmaps through Glide and returns them as RxJava Singles. loadAvatar
 * tries the link first and, on any error, switches to getAvatar, which decodes a resource id under
 * the theme mapped from Theme.System. Both methods request the same size from
 * NotificationAvatarParams.
 */
package net.evvotec.sip.data.repository.notifications

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository

class NotificationsAvatarRepository(
    val context: Context,
    val avatarThemeMapper: AndroidThemeMapper,
    val glideRequestManager: RequestManager
) : INotificationsAvatarRepository {

    // Falls back to the generated avatar for the id when loading fails
    override fun loadAvatar(avatarResId: Int, avatarLink: String?): Single<Bitmap> {
        // The Glide request runs only on subscription, and get() blocks that thread until decoding
        // ends. getAvatar is called at once to build the fallback Single, but its callable runs
        // only if this one fails.
        return Single.fromCallable {
            glideRequestManager
                .asBitmap()
                .load(avatarLink)
                .submit(
                    NotificationAvatarParams.smallIconWidth,
                    NotificationAvatarParams.smallIconHeight
                )
                .get()
        }.onErrorResumeWith(
            getAvatar(avatarResId)
        )
    }

    override fun getAvatar(avatarResId: Int): Single<Bitmap> {
        return Single.fromCallable {
            glideRequestManager
                .asBitmap()
                // Glide decodes a resource id to a bitmap; it has no decoder from a Drawable object to a bitmap.
                .load(avatarResId)
                .theme(avatarThemeMapper.mapToAndroidTheme(Theme.System))
                .submit(
                    NotificationAvatarParams.smallIconWidth,
                    NotificationAvatarParams.smallIconHeight
                )
                .get()
        }
    }
}
