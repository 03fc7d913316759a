/*
 * Contract for notification avatar bitmaps keyed by a resource id, delivered as RxJava Singles.
 */
package net.evvotec.sip.domain.repository.notifications

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single

interface INotificationsAvatarRepository {

    /**
     * The link may be null, unlike getAvatar, which takes only the resource id.
     */
    fun loadAvatar(avatarResId: Int, avatarLink: String?): Single<Bitmap>
    fun getAvatar(avatarResId: Int): Single<Bitmap>
}
