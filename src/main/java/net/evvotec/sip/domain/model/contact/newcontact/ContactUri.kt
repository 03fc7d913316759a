package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

object ContactUri {

    val activeDirectoryUri: Uri = Uri.Builder()
        .scheme("contacts")
        .authority("active_directory")
        .build()

    fun buildActiveDirectoryUri(id: String): Uri {
        return activeDirectoryUri.buildUpon().appendPath(id).build()
    }

    val mobileUri: Uri = Uri.Builder()
        .scheme("contacts")
        .authority("mobile")
        .build()

    val personalUri: Uri = Uri.Builder()
        .scheme("contacts")
        .authority("personal")
        .build()

    fun buildPersonalUri(id: String): Uri {
        return personalUri.buildUpon().appendPath(id).build()
    }

    val conferenceBridgeUri: Uri = Uri.Builder()
        .scheme("contacts")
        .authority("conf_bridge")
        .build()

    /**
     * A base URI with no id segment has a null last segment, so requireNotNull throws
     * IllegalArgumentException.
     */
    fun getContactId(contactUri: Uri): String {
        return requireNotNull(contactUri.lastPathSegment) { "The uri is invalid" }
    }

    /**
     * Reads only the authority and never checks the scheme. No authority maps to CHAT_BOT.
     */
    fun getContactType(contactUri: Uri): Contact.Type {
        return when (contactUri.authority) {
            "active_directory" -> Contact.Type.ACTIVE_DIRECTORY
            "mobile" -> Contact.Type.MOBILE
            "personal" -> Contact.Type.PERSONAL
            "conf_bridge" -> Contact.Type.CONFERENCE_BRIDGE
            else -> throw IllegalArgumentException("The uri is invalid")
        }
    }
}
