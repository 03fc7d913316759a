/*
 * A single Retrofit call for the current contact's call history, resolved from the host root
 * because of its leading slash.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.calls.CallRecordsData
import retrofit2.http.GET
import retrofit2.http.Query

interface ContactsVoiceApi {

    /**
     * Retrofit drops any query parameter whose value is null, so Count, UidFrom and UidTo are each
     * optional.
     */
    @GET("/contact-center/v2.3/contacts/_me/call-history")
    fun getCallHistoryReport(
        @Query(value = "Count") count: Int?,
        @Query(value = "UidFrom") uidFrom: String?,
        @Query(value = "UidTo") uidTo: String?
    ): Single<CallRecordsData>
}
