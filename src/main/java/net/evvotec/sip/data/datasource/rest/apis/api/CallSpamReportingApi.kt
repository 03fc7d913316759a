/*
 * A single Retrofit call that posts a spam report and completes without a result body.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.calls.SpamReport
import retrofit2.http.Body
import retrofit2.http.POST

interface CallSpamReportingApi {

    @POST("spam/report")
    fun reportSpamCall(@Body report: SpamReport): Completable
}
