/*
 * Sealed interface with the fields every contact exposes, so a when over Contact can be exhaustive
 * across its implementations, such as MobileContact and ActiveDirectoryContact.
 */
package net.evvotec.sip.domain.model.contact.newcontact

import android.net.Uri

sealed interface Contact {

    val displayName: String
    val phoneticLastName: String?
    val phoneticFirstName: String?
    val lookUpUri: Uri
    val isFavorite: Boolean
    val type: Type
    val group: Group

    enum class Type {
        MOBILE,
        PERSONAL,
        CONFERENCE_BRIDGE,
        ACTIVE_DIRECTORY,
        O365,
        HUNT_GROUP,
        CHAT_BOT
    }

    /**
     * Group is set independently of Type; MobileContact, for example, pairs Type.MOBILE with
     * Group.PERSONAL.
     */
    enum class Group {
        PERSONAL,
        BUSINESS,
        MOBILE,
        HUNT_GROUP,
        ADVANCED_HUNT_GROUP
    }
}
