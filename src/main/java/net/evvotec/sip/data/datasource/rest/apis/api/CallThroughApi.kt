/*
 * A single Retrofit call that posts the current device's PSTN settings and only signals completion
 * or error.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CallThroughApi {

    @POST("v2/devices/_me/pstn")
    fun updateDevicePSTNSettings(@Body request: DevicePSTNSettingsRequest): Completable
}
