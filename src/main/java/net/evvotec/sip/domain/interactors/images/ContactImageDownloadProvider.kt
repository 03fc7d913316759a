/*
 * Loads contact avatars for two URI prefixes: a remote one fetched through getContactPhoto, and a
 * local one whose numeric ID goes to loadContactPhoto. URIs already in the empty-URI holder return
 * null before any lookup. A ContactAvatarNotFoundException adds the URI to that holder, so later
 * calls for it can stop at that check. Every failure is logged and gives a null stream.
 */
package net.evvotec.sip.domain.interactors.images

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import net.evvotec.sip.db.contacts.IEmptyUriHolder
import net.evvotec.sip.domain.model.contact.ContactAvatarNotFoundException
import net.evvotec.sip.domain.repository.contacts.IContactPhotoRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import java.io.InputStream
import java.util.Optional

private const val REMOTE_AVATAR_URL_PREFIX = "https://api.provider.example/address-book/v3/avatars/"
private const val LOCAL_AVATAR_URL_PREFIX = "https://api.provider.example/address-book/v3/local_avatars/"

@StabilityInferred(parameters = 0)
class ContactImageDownloadProvider(
    private val contactPhotoRepository: IContactPhotoRepository,
    private val emptyUriHolder: IEmptyUriHolder
) : IImageDownloadProvider {

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.HTTPS, AppFeature.User.Contacts)

    override fun canHandle(imageUri: String): Boolean
        = imageUri.startsWith(REMOTE_AVATAR_URL_PREFIX)
            || imageUri.startsWith(LOCAL_AVATAR_URL_PREFIX)

    override fun openStream(context: Context, imageUri: String): InputStream? {
        if (emptyUriHolder.contains(imageUri)) {
            return null
        }

        var avatarId: String? = null
        try {
            return when {
                imageUri.startsWith(REMOTE_AVATAR_URL_PREFIX) -> {
                    avatarId = stripPrefix(REMOTE_AVATAR_URL_PREFIX, imageUri)
                    // An ID that is blank or the literal text "null" yields no stream and makes no
                    // repository call.
                    if (avatarId.isNotBlank() && avatarId != "null") {
                        contactPhotoRepository.getContactPhoto(avatarId).blockingGet() as InputStream?
                    } else {
                        null
                    }
                }
                imageUri.startsWith(LOCAL_AVATAR_URL_PREFIX) -> {
                    // The local ID must parse as a Long: for the prefix followed by "42" the ID is
                    // 42. A non-numeric ID throws NumberFormatException, which the catch below
                    // logs without marking the URI as empty.
                    avatarId = stripPrefix(LOCAL_AVATAR_URL_PREFIX, imageUri)
                    if (avatarId.isNotBlank() && avatarId != "null") {
                        (contactPhotoRepository.loadContactPhoto(context, avatarId.toLong())
                            .blockingGet() as Optional<InputStream>).orElse(null)
                    } else {
                        null
                    }
                }
                else -> null
            }
        } catch (throwable: Throwable) {
            logger.logThrowableWithObject(throwable, "getContactPhoto() failed for $avatarId", null)
            // Only a not-found avatar is recorded; any other error leaves the URI open to another
            // attempt.
            if (throwable is ContactAvatarNotFoundException) {
                emptyUriHolder.add(imageUri)
            }
        }
        return null
    }

    /**
     * Returns "" when the prefix is blank, the source is null or blank, or the source is no longer
     * than the prefix, so a URI equal to its prefix gives "" and openStream returns null. It does
     * not check that source starts with prefix; openStream calls it only after a startsWith test.
     */
    fun stripPrefix(prefix: String, source: String?): String {
        if (prefix.isBlank() || source.isNullOrBlank() || prefix.length >= source.length) {
            return ""
        }
        return try {
            source.substring(prefix.length)
        } catch (e: IndexOutOfBoundsException) {
            logger.e(e, null)
            ""
        }
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
