/*
 * Retrofit calls for the current user's call-blocking list: a paged read plus add and remove, all
 * on one endpoint. The leading slash makes Retrofit resolve it from the host root.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.blocked.BlockedPhoneNumberEntity
import net.evvotec.sip.data.model.blocked.BlockedPhoneNumberResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

interface BlockedPhoneNumberApi {

    @GET("/voice/v2/accounts/_me/users/_me/call-blocking")
    fun getBlockedPhoneNumbers(
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<BlockedPhoneNumberResponse>

    @PUT("/voice/v2/accounts/_me/users/_me/call-blocking")
    fun blockPhoneNumber(
        @Body blockedPhoneNumberEntity: BlockedPhoneNumberEntity
    ): Completable

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP form is used to send
     * the entry to remove.
     */
    @HTTP(method = "DELETE", path = "/voice/v2/accounts/_me/users/_me/call-blocking", hasBody = true)
    fun unblockPhoneNumber(
        @Body blockedPhoneNumberEntity: BlockedPhoneNumberEntity
    ): Completable

    companion object {
        /**
         * The largest Int; passed as count, it asks for up to 2147483647 entries in a single page.
         */
        const val PAGE_SIZE = Int.MAX_VALUE
    }
}
