/*
 * Sets or clears silent-mode settings on one device resource. Both calls use the same path and
 * differ only in method: POST with a body, or DELETE without one.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.settings.silentmode.ServerSilentModeSettings
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface SilentModeApi {
    @POST("v2/devices/_me/silent-mode")
    fun setSilentMode(@Body settings: ServerSilentModeSettings): Completable

    @DELETE("v2/devices/_me/silent-mode")
    fun deleteSilentMode(): Completable
}
