/*
 * Holds the favorite contacts and the "ppNs" entries from one JSON response, both as sets that
 * Gson fills. Either set stays null when its key is absent. The component operators let callers
 * destructure the pair.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class FavoritesAndPPNListEntity {
    @SerializedName("favoriteContacts")
    @Expose
    var contacts: Set<FavoriteContactEntity>? = null
        private set

    /**
     * The JSON key "ppNs" maps to the property named pnn.
     */
    @SerializedName("ppNs")
    @Expose
    var pnn: Set<PrimaryPhoneEntity>? = null
        private set

    /**
     * Supports val (contacts, pnn) = entity. Both parts can be null, so callers must handle null.
     */
    operator fun component1() = contacts

    operator fun component2() = pnn

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesAndPPNListEntity) return false

        // Set equality ignores order, so the same favorites parsed in a different order still
        // compare equal.
        if (contacts != other.contacts) return false
        if (pnn != other.pnn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contacts?.hashCode() ?: 0
        result = 31 * result + (pnn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoritesAndPPNListEntity(" +
                "contacts=$contacts, " +
                "pnn=$pnn" +
                ")"
    }
}
