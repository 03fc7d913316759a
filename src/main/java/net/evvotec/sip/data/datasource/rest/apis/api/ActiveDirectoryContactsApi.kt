/*
 * Retrofit calls to the address book service; each Single emits the decoded body once or an error.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.data.model.contact.ContactResultsEntity
import net.evvotec.sip.data.model.contact.CurrentContactAccount
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ActiveDirectoryContactsApi {

    /**
     * The caller's Cache-Control value, for example HEADER_NO_CACHE, is sent as a header, and the
     * scope filter is fixed in the path.
     */
    @GET("address-book/v3/contacts?scope=all")
    fun getAllContacts(@Header("Cache-Control") cacheControl: String): Single<ContactResultsEntity>

    @GET("address-book/v3/contacts/{userId}")
    fun getContactDetails(@Path("userId") contactId: String): Single<ContactEntity>

    /**
     * Retrofit omits a header whose value is null, so the default call uses ordinary caching.
     */
    @GET("address-book/v3/contacts")
    fun getContacts(@Header("Cache-Control") cacheControl: String? = null): Single<ContactResultsEntity>

    /**
     * The fields=id query asks only for the id of the signed-in user.
     */
    @GET("address-book/v3/contacts/_me?fields=id")
    fun getCurrentUserId(): Single<CurrentContactAccount>

    @GET("address-book/v3/contacts?scope=private.external")
    fun getExternalContacts(@Header("Cache-Control") cacheControl: String): Single<ContactResultsEntity>

    @GET("address-book/v3/contacts")
    fun searchContacts(@Query("query") queryString: String): Single<ContactResultsEntity>

    companion object {
        const val HEADER_NO_CACHE = "no-cache"
        // Pass this where a header parameter is nullable to have Retrofit leave the header out.
        val NO_HEADER: String? = null
    }
}
