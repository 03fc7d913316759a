/*
 * Holds one phone number as Gson maps it from JSON: the plain number, its international form and a
 * type label, all nullable. Equality and hashing cover all three fields, nulls included. The
 * object can therefore serve as a set or map key as long as its fields are not changed afterwards.
 */
package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PhoneEntity {
    @Expose
    @SerializedName("internationalFormatNumber")
    @JvmField
    var internationalNumber: String? = null

    @Expose
    @SerializedName("number")
    @JvmField
    var number: String? = null

    @Expose
    @SerializedName("type")
    @JvmField
    var type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneEntity) return false

        if (number != other.number) return false
        if (type != other.type) return false
        if (internationalNumber != other.internationalNumber) return false

        return true
    }

    /**
     * Combines number, type and internationalNumber in that order with the multiplier 31, mapping
     * null to 0, so it matches the fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = number?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (internationalNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhoneEntity(number=$number, type=$type, internationalNumber=$internationalNumber)"
    }
}
