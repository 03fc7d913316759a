package net.evvotec.sip.domain.repository.notifications

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

interface INotificationsAvatarRepository {

    /**
     * If loading fails, the result switches to a fallback Single rather than failing at once.
     */
    fun loadAvatar(notificationId: Int, avatarLink: String): SingleResumeNext<*>
    fun getAvatar(notificationId: Int): SingleFromCallable<*>
}
