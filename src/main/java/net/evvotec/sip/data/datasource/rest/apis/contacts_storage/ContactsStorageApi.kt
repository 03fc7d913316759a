/*
 * Lists, replaces, adds and deletes private contacts at one private-contacts path. Each write
 * sends a whole PrivateContactEntityArray as its body.
 */
package net.evvotec.sip.data.datasource.rest.apis.contacts_storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ContactsStorageApi {
    /**
     * When contactType is null, Retrofit leaves the query parameter out, so the request goes
     * without a contactType filter.
     */
    @GET("private-contacts")
    fun getPrivateContacts(
        @Query("contactType") contactType: String?
    ): Single<Array<PrivateContactEntity>>

    @PUT("private-contacts")
    fun replacePrivateContacts(@Body privateContacts: PrivateContactEntityArray): Completable

    @POST("private-contacts")
    fun addPrivateContacts(@Body privateContacts: PrivateContactEntityArray): Completable

    /**
     * Uses HTTP instead of DELETE because Retrofit's DELETE annotation rejects a Body. Setting
     * hasBody = true lets the array travel with the delete.
     */
    @HTTP(method = "DELETE", path = "private-contacts", hasBody = true)
    fun deletePrivateContacts(@Body privateContacts: PrivateContactEntityArray): Completable
}
