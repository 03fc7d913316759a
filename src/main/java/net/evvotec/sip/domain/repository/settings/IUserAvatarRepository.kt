/*
 * Contract to upload an avatar from a file path and to check asynchronously whether uploading is
 * permitted.
 */
package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IUserAvatarRepository {

    fun uploadAvatar(avatarPath: String): Completable

    fun checkHasAvatarUploadPermission(): Single<Boolean>
}
