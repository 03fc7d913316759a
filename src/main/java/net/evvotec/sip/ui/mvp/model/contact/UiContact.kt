/*
 * Models a contact for the UI and carries it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel form one pipeline whose field order must match
 * exactly, since every value is read back by position. Phones are held in a mutable list that the
 * phone helpers pick from, and the presence properties hand the jid to a presence observer.
 */
package net.evvotec.sip.ui.mvp.model.contact

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RawRes
import net.evvotec.sip.utils.messaging.JidUtils

class UiContact constructor(
    val contactUri: Uri,
    val jid: String?,
    val type: Type,
    val displayName: String?,
    val phoneticLastName: String?,
    val phoneticFirstName: String?,
    val avatarUri: String?,
    @RawRes val avatarIcon: Int,
    var isChatEnabled: Boolean = false,
    val isCurrentUser: Boolean = false,
    val phones: MutableList<UiPhone> = arrayListOf(),
    /**
     * Set by UiContactsDataMapper: an enabled directory contact whose details may be shown.
     */
    val isAvailable: Boolean = false,
    val isValidAdContact: Boolean = false
) : Parcelable {

    /**
     * Not written to the parcel or used in equals, so a restored contact has 0 here.
     */
    var pendingState: Int = 0

    /**
     * Unread messages of the contact's chat, set by the contact search. Not written to the parcel.
     */
    var unreadCounter: Int = 0

    /**
     * Yields the first phone in list order whether or not it is primary, and null when the list is
     * empty.
     */
    fun getPreferredPhone(): UiPhone? = phones.firstOrNull()
        ?: phones.firstOrNull { it.isPrimary }
        ?: phones.firstOrNull { it.isPrimary }

    /** Presence is observed only for an assigned jid. */
    val hasPresence: Boolean get() = JidUtils.isAssignedJid(jid)

    /** The jid whose presence is observed. */
    val presenceId: String get() = jid.orEmpty()

    /** Passed as the interactor's flag; plain observation, as other callers pass false. */
    val presenceIdType: Boolean get() = false

    /** The phone marked primary, or null when none is. */
    fun primaryPhone(): UiPhone? = phones.firstOrNull { it.isPrimary }

    /** The only phone of a contact that has exactly one, else null. */
    fun singlePhone(): UiPhone? = phones.singleOrNull()

    /**
     * Equality and hash use contactUri only, so collections keyed by UiContact keep one entry per
     * URI even when names or phones differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UiContact
        return contactUri == other.contactUri
    }

    override fun hashCode(): Int {
        return contactUri.hashCode()
    }

    /**
     * Builds multi-line debug text that leaves out pendingState and unreadCounter.
     */
    override fun toString(): String {
        return "UiContact(\n" +
            "contactUri=$contactUri\n" +
            ",jid='$jid'\n" +
            ",type=$type,\n" +
            "displayName=$displayName,\n" +
            "phoneticLastName=$phoneticLastName,\n" +
            "phoneticFirstName=$phoneticFirstName,\n" +
            "avatarUri=$avatarUri,\n" +
            "avatarIcon=$avatarIcon,\n" +
            "isChatEnabled=$isChatEnabled,\n" +
            "isCurrentUser=$isCurrentUser,\n" +
            "phones=$phones,\n" +
            "isAvailable=$isAvailable,\n" +
            "isValidAdContact=$isValidAdContact)"
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each boolean is written as one byte, 1 or 0, and type as its ordinal; this sequence must
     * stay identical to the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(contactUri.toString())
            writeString(jid)
            writeInt(type.ordinal)
            writeString(displayName)
            writeString(phoneticLastName)
            writeString(phoneticFirstName)
            writeString(avatarUri)
            writeInt(avatarIcon)
            writeByte(if (isChatEnabled) 1 else 0)
            writeByte(if (isCurrentUser) 1 else 0)
            // The phones list is flattened to an array of UiPhone parcelables.
            writeParcelableArray(phones.toTypedArray(), flags)
            writeByte(if (isAvailable) 1 else 0)
            writeByte(if (isValidAdContact) 1 else 0)
        }
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it as the static field.
     */
    companion object CREATOR : Parcelable.Creator<UiContact> {
        override fun createFromParcel(parcel: Parcel): UiContact {
            return with(parcel) {
                // A null jid is restored as an empty string, and phones drop any element that is
                // not a UiPhone, falling back to an empty list when the array is null.
                UiContact(
                    contactUri = Uri.parse(parcel.readString()),
                    jid = parcel.readString() ?: "",
                    type = Type.values()[parcel.readInt()],
                    displayName = parcel.readString(),
                    phoneticLastName = parcel.readString(),
                    phoneticFirstName = parcel.readString(),
                    avatarUri = parcel.readString(),
                    avatarIcon = parcel.readInt(),
                    isChatEnabled = parcel.readByte().toInt() != 0,
                    isCurrentUser = parcel.readByte().toInt() != 0,
                    phones = parcel.readParcelableArray(UiPhone::class.java.classLoader)
                        ?.mapNotNullTo(mutableListOf()) { it as? UiPhone } ?: mutableListOf(),
                    isAvailable = parcel.readByte().toInt() != 0,
                    isValidAdContact = parcel.readByte().toInt() != 0
                )
            }
        }

        /**
         * Supplies null-filled arrays for unparceling a Parcelable array of contacts.
         */
        override fun newArray(size: Int): Array<UiContact?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The type is stored by its ordinal when parcelled, so reading it with values() depends on
     * this same constant order.
     */
    enum class Type {
        AD_CONTACT, CONFERENCE_BRIDGE, PERSONAL_CONTACT, MOBILE_CONTACT, O365_COMPANY, O365_PERSONAL, HUNT_GROUP, AI_CHAT_BOT
    }
}
