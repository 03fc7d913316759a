/*
 * Holds a contact candidate for an SMS channel: an optional photo, name and lookup key, and a
 * required phone number. Sorting puts named contacts first, by name. Equality and hashing use only
 * the photo URI and phone number.
 */
package net.evvotec.sip.domain.model.smschannel

import android.net.Uri

class ProvisionalSmsChannelContact(
    val photoUri: Uri?,
    val displayName: String?,
    val lookupKey: String?,
    val phoneNumber: String
) : Comparable<ProvisionalSmsChannelContact> {

    // Contacts with a display name come first; names and numbers compare case-insensitively
    override fun compareTo(other: ProvisionalSmsChannelContact): Int {
        val otherDisplayName = other.displayName
        return when {
            displayName != null && otherDisplayName == null -> -1
            displayName == null && otherDisplayName != null -> 1
            // Both names are null here, so the numbers decide; for example "+100" sorts before
            // "+200".
            displayName == null -> phoneNumber.compareTo(other.phoneNumber, ignoreCase = true)
            else -> {
                val compareTo = displayName.toString().compareTo(otherDisplayName.toString(), ignoreCase = true)
                return compareTo
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ProvisionalSmsChannelContact

        if (photoUri != other.photoUri) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null photo URI contributes 0, so such contacts hash on the number alone.
        var result = photoUri?.hashCode() ?: 0
        result = 31 * result + phoneNumber.hashCode()
        return result
    }
}
