/*
 * Defines the Room rows for conference-bridge contacts and their sync statuses, plus the shapes
 * that queries read them into. A contact row holds the raw number, two normalized numbers, a
 * conference code and a hostId. The DAO ranks rows with an empty hostId first. Response embeds a
 * contact and carries a list of favorites entries narrowed to the conference-bridge type. A
 * partial POJO exposes only the fields needed to re-normalize numbers.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import net.evvotec.sip.data.datasource.db.newcontacts.common.CONFERENCE_BRIDGE_CONTACTS_FILTER_FIELD
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity

/**
 * number and normalizedNumberWithoutCountryCode use NOCASE collation, so equality lookups on them
 * ignore letter case; normalizedNumber does not. Both normalized numbers and conferenceCode are
 * indexed for the DAO's lookups.
 */
@Entity(tableName = CONFERENCE_BRIDGE_CONTACTS_TABLE_NAME)
data class ContactConfBridgeEntity(
    @field:PrimaryKey
    val id: String,
    @field:ColumnInfo(name = "displayName")
    val displayName: String,
    @field:ColumnInfo(name = "phoneticLastName")
    val phoneticLastName: String?,
    @field:ColumnInfo(name = "phoneticFirstName")
    val phoneticFirstName: String?,
    @field:ColumnInfo(name = "number", collate = ColumnInfo.NOCASE)
    val number: String,
    @field:ColumnInfo(name = "normalizedNumber", index = true)
    val normalizedNumber: String,
    @field:ColumnInfo(name = "normalizedNumberWithoutCountryCode", collate = ColumnInfo.NOCASE, index = true)
    val normalizedNumberWithoutCountryCode: String,
    @field:ColumnInfo(name = "conferenceCode", index = true)
    val conferenceCode: String,
    @field:ColumnInfo(name = "hostId")
    val hostId: String
) {
    @Entity(
        tableName = "syncStatuses",
    )
    @TypeConverters
    data class Sync(
        @field:PrimaryKey
        @field:ColumnInfo(name = "contactId")
        var contactId: String,
        @field:ColumnInfo(name = "status")
        var status: ContactSyncStatus
    )

    /** Используется для дальнейшей нормализации номеров. */
    class NormalizedNumberWithoutCountryCode(
        @field:PrimaryKey
        @field:ColumnInfo(name = "id")
        var id: String,
        var number: String,
        var normalizedNumberWithoutCountryCode: String
    )

    /**
     * contact is nullable and filled from the row's columns. conferenceBridgeContacts is not a
     * column; it stays empty until filterConferenceBridgeContacts sets it.
     */
    data class Response(
        @field:Embedded
        val contact: ContactConfBridgeEntity?
    ) {
        var conferenceBridgeContacts: List<ContactFavoritesEntity> = emptyList()

        /**
         * Replaces the list with a new one that holds only entries whose contactType equals the
         * filter constant. The argument itself is not changed, and an empty input gives an empty
         * list.
         */
        fun filterConferenceBridgeContacts(contacts: ArrayList<ContactFavoritesEntity>) {
            conferenceBridgeContacts = contacts.filter(::isConferenceBridgeContact)
        }

        private fun isConferenceBridgeContact(contactEntity: ContactFavoritesEntity): Boolean {
            return contactEntity.contactType == CONFERENCE_BRIDGE_CONTACTS_FILTER_FIELD
        }

        /**
         * Written by hand because conferenceBridgeContacts is declared in the class body, so the
         * data class's generated equals and hashCode would ignore it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Response

            if (contact != other.contact) return false
            if (conferenceBridgeContacts != other.conferenceBridgeContacts) return false

            return true
        }

        override fun hashCode(): Int {
            // A null contact contributes 0 to the hash.
            var result = contact?.hashCode() ?: 0
            result = 31 * result + conferenceBridgeContacts.hashCode()
            return result
        }
    }
}
