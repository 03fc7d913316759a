/*
 * Turns a contact into a meeting URL on a fixed host. Case 0 adds a start path and the contact's
 * email; any other case adds a join path with the display name and the email.
 */
package net.evvotec.sip.domain.interactors.main

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// caseIndex 0 builds the start-meeting URL, any other value the join-meeting URL.
internal class MeetingUrlBuilder(val interactor: MeetingsInteractor, val caseIndex: Int) : (ActiveDirectoryContact) -> HttpUrl {

    override fun invoke(contact: ActiveDirectoryContact): HttpUrl {
        return when (caseIndex) {
            // A null email or display name does not drop the parameter, because OkHttp's
            // addQueryParameter then adds the name with no value.
            0 -> "https://meet.example".toHttpUrl().newBuilder()
                .addPathSegment("start")
                .addQueryParameter("email", contact.details?.email)
                .build()
            else -> "https://meet.example".toHttpUrl().newBuilder().addPathSegment("join")
                .addQueryParameter("name", contact.displayName).addQueryParameter("email", contact.details?.email).build()
        }
    }
}
