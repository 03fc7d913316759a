/*
 * Uploads the user's avatar file and checks whether the user may edit the avatar through the
 * avatar REST API, subscribing the network calls on the io scheduler.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileNotFoundException
import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.settings.IUserAvatarRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@UserScope
class UserAvatarRepository(private val avatarApi: AvatarApi) : IUserAvatarRepository {

    override fun uploadAvatar(avatarPath: String): Completable {
        // Wrapping the path in a Single defers the file checks until subscription, so a missing
        // file arrives as an error from the returned Completable rather than being thrown by this
        // method.
        return Single.just(avatarPath)
            .flatMapCompletable { path ->
                val avatar = File(path)
                // A missing path or a directory fails with FileNotFoundException without calling
                // the API.
                if (avatar.exists() && avatar.isFile) {
                    val mimeType = "image/jpg".toMediaTypeOrNull()
                    val requestFile: RequestBody = avatar.asRequestBody(mimeType)
                    avatarApi.uploadAvatar(requestFile)
                        .subscribeOn(Rx3Schedulers.io())
                } else {
                    Completable.error(FileNotFoundException("Avatar not found"))
                }
            }
    }

    override fun checkHasAvatarUploadPermission(): Single<Boolean> {
        return avatarApi.checkHasAvatarPermission()
            .map { it.canEditAvatar }
            .subscribeOn(Rx3Schedulers.io())
    }

    companion object
}
