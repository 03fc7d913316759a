/*
 * Declares calls that read and update voicemail settings, reset the PIN, and upload, download or
 * reset the greeting. The settings calls return the full FullVoicemailSettings, and the remaining
 * calls only report completion, except downloadGreeting, which returns raw bytes.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.voicemail.FullVoicemailSettings
import net.evvotec.sip.data.model.voicemail.Pin
import net.evvotec.sip.data.model.voicemail.UpdatableVoicemailSettings
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface VoicemailSettingsApi {
    @POST("voiceMails/updateUserSettingsInfo")
    fun updateUserSettingsInfo(@Body updatableVoicemailSettings: UpdatableVoicemailSettings): Single<FullVoicemailSettings>

    @GET("voiceMails/getUserSettingsInfo")
    fun getUserSettingsInfo(): Single<FullVoicemailSettings>

    @POST("voiceMails/resetPin")
    fun resetPin(@Body updatableVoicemailSettings: Pin): Completable

    /**
     * The Part carries no name because a MultipartBody.Part already holds its own headers and form
     * name.
     */
    @Multipart
    @POST("voiceMails/uploadGreeting")
    fun uploadGreeting(@Part file: MultipartBody.Part): Completable

    /**
     * custom is sent as custom=true or custom=false. Without Streaming the whole body is buffered
     * in memory, and the consumer must close the returned ResponseBody after reading it.
     */
    @GET("voiceMails/downloadGreeting")
    fun downloadGreeting(@Query("custom") isCustomGreeting: Boolean): Single<ResponseBody>

    @GET("voiceMails/resetGreeting")
    fun resetGreeting(): Completable
}
