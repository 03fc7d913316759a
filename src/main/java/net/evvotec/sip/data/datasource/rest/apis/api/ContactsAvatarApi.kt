/*
 * A single Retrofit call that fetches a contact avatar by id; Retrofit URL-encodes the id into the
 * path segment.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.ContactAvatar
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactsAvatarApi {

    @GET("address-book/v3/avatars/{avatarId}")
    fun getContactPhoto(@Path("avatarId") avatarId: String): Single<ContactAvatar>
}
