/*
 * Turns the current user into a URI for the companion meetings app. It opens the app by deep link
 * if the app is installed, and otherwise opens its store page. The user id in the deep link comes
 * from the contact's Base64 identity.
 */
package net.evvotec.sip.domain.interactors.main

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.main.FriendAppUri
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class MeetingsInteractor(
    private val context: Context,
    private val contactRepository: IContactRepository,
    firebaseDynamicLinks: FirebaseDynamicLinks
) : IMeetingsInteractor {

    /**
     * Resolved from resources on first use, then reused by both properties.
     */
    private val friendAppPackage by lazy {
        context.getString(R.string.friend_meetings_app_package)
    }

    /**
     * Each read builds a new Single, which loads the current user and checks installation again
     * when subscribed.
     */
    override val upcomingMeetings: Single<FriendAppUri>
        get() = contactRepository
            .getCurrentUser()
            .map { contact ->
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed; the catch below uses that to choose the store fallback.
                    context.packageManager.getPackageInfo(friendAppPackage, 0)
                    FriendAppUri(
                        uri = Uri.parse(buildMeetingUrl(contact).toString()),
                        appPackge = friendAppPackage,
                        isDirectUri = true
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // Store page fallback; isDirectUri = false tells callers that this URI is not
                    // the deep link.
                    FriendAppUri(
                        uri = Uri.parse("http://play.google.com/store/apps/details?id=$friendAppPackage"),
                        appPackge = friendAppPackage,
                        isDirectUri = false
                    )
                }
            }

    /**
     * Built the same way as upcomingMeetings, including the installation check and store fallback.
     */
    override val pastMeetings: Single<FriendAppUri>
        get() = contactRepository
            .getCurrentUser()
            .map { contact ->
                try {
                    context.packageManager.getPackageInfo(friendAppPackage, 0)
                    FriendAppUri(
                        uri = Uri.parse(buildMeetingUrl(contact).toString()),
                        appPackge = friendAppPackage,
                        isDirectUri = true
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    FriendAppUri(
                        uri = Uri.parse("http://play.google.com/store/apps/details?id=$friendAppPackage"),
                        appPackge = friendAppPackage,
                        isDirectUri = false
                    )
                }
            }

    private fun buildMeetingUrl(contact: ActiveDirectoryContact): HttpUrl {
        // An identity that is not valid Base64 decodes to null, which becomes "" here.
        val authorizationKey = contact.identity.decodeBase64().orEmpty()
        // Keeps the text before the first '@', so "abc@x" gives "abc". Text without '@' is kept
        // whole, and "" stays "".
        val userId = authorizationKey.substringBefore('@')

        // The user id is added as a query parameter, which HttpUrl encodes.
        return IMeetingsInteractor.AUTO_JOIN_DEEPLINK.toHttpUrl()
            .newBuilder()
            .addQueryParameter(IUrlScheme.Meeting.USER_QUERY_PARAM, userId)
            .build()
    }

    private companion object {
        fun String.decodeBase64(): String? {
            return try {
                // NO_WRAP decoding; Base64.decode throws IllegalArgumentException on bad padding,
                // and that exception is mapped to null.
                Base64.decode(this, Base64.NO_WRAP).decodeToString()
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
