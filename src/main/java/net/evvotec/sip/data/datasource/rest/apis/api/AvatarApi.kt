/*
 * Retrofit calls for the user's avatar. The permission check emits once, and the upload posts a
 * caller-built OkHttp request body and only signals completion or error.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.settings.UploadAvatarPermission
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AvatarApi {

    @GET("common/avatars/permission/")
    fun checkHasAvatarPermission(): Single<UploadAvatarPermission>

    @POST("common/avatars")
    fun uploadAvatar(@Body body: RequestBody): Completable
}
