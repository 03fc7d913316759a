package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface IUserAvatarRepository {

    /**
     * Takes a file path rather than image data, and completes only after the inner Completable
     * finishes.
     */
    fun uploadAvatar(avatarPath: String): SingleFlatMapCompletable<*>

    fun fetchAvatar(): SingleSubscribeOn<*>
}
