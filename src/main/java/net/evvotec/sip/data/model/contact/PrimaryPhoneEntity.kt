/*
 * An immutable record of a primary phone's id, type and number, serialized by Gson under the same
 * names. Value equality over all three fields lets the HashSets in FavoritesAndPPNUpdateListEntity
 * collapse duplicate entries.
 */
package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrimaryPhoneEntity(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("number")
    val number: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryPhoneEntity) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (number != other.number) return false

        return true
    }

    /**
     * All three fields are declared non-null, so hashCode is called on them directly, without the
     * null fallback the other entities use.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrimaryPhoneEntity(id=$id, type=$type, number=$number)"
    }
}
