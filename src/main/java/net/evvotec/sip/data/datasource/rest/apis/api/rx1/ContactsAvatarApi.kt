/*
 * Retrofit interface that loads one contact avatar, the given id filling the path segment of the
 * avatars URL.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.model.contact.ContactAvatar
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Single

interface ContactsAvatarApi {

    @GET("address-book/v3/avatars/{avatarId}")
    fun getContactPhoto(
        @Path("avatarId") avatarId: String
    ): Single<ContactAvatar>
}
