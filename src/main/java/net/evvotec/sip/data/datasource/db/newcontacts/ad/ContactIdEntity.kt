/*
 * Room row for table contacts_ad_ids that holds only a contact identity, which is also its key.
 * Equality, hashing and toString all go by that identity.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity

@StabilityInferred(parameters = 1)
@Entity(
    tableName = "contacts_ad_ids",
    primaryKeys = [
        "identity"
    ]
)
class ContactIdEntity {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and so do
     * hashCode, toString and equals against another instance.
     */
    lateinit var identity: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactIdEntity) return false
        if (identity != other.identity) return false
        return true
    }

    override fun hashCode(): Int {
        return identity.hashCode()
    }

    override fun toString(): String {
        return "ContactIdEntity(identity=$identity)"
    }
}
