/*
 * Reads, updates and deletes the device resource at devices/_me. updateDeviceInfo sends a PUT with
 * an empty body, and deleteDevice sends no body.
 */
package net.evvotec.sip.data.datasource.rest.apis.contacts_storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.mobile.ContactsSourceInfo
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT

interface ContactsSourceApi {
    @GET("devices/_me")
    fun getContactsSourceInfo(): Single<ContactsSourceInfo>

    @PUT("devices/_me")
    fun updateDeviceInfo(): Completable

    @DELETE("devices/_me")
    fun deleteDevice(): Completable
}
