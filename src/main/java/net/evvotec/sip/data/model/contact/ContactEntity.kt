/*
 * Models one directory contact as Gson reads it, together with its nested PBX, messaging and
 * federation blocks. Every property is a public @JvmField, so Java sees plain mutable fields with
 * no getters or setters. Absent keys keep the initializers: empty strings for the three required
 * texts, null for optional texts and for pbx and federation, an empty array for phoneNumbers and a
 * default MessagingEntity. Equality and hashing are written out by hand so the phoneNumbers array
 * is compared by its contents.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class ContactEntity {
    @SerializedName("id")
    @Expose
    @JvmField
    var id: String = ""

    @SerializedName("type")
    @Expose
    @JvmField
    var type: String = ""

    @SerializedName("displayName")
    @Expose
    @JvmField
    var displayName: String = ""

    /**
     * Nullable fields like this one stay null when the key is missing. Equality treats two nulls
     * as equal, and hashCode counts null as 0.
     */
    @SerializedName("phoneticLastName")
    @Expose
    @JvmField
    var phoneticLastName: String? = null

    @SerializedName("phoneticFirstName")
    @Expose
    @JvmField
    var phoneticFirstName: String? = null

    @SerializedName("department")
    @Expose
    @JvmField
    var department: String? = null

    @SerializedName("title")
    @Expose
    @JvmField
    var title: String? = null

    @SerializedName("location")
    @Expose
    @JvmField
    var location: String? = null

    @SerializedName("email")
    @Expose
    @JvmField
    var email: String? = null

    @SerializedName("managerId")
    @Expose
    @JvmField
    var managerId: String? = null

    @SerializedName("avatarId")
    @Expose
    @JvmField
    var avatarId: String? = null

    /**
     * A Kotlin Array uses identity for ==, which is why equals, hashCode and toString below use
     * the content variants for this field.
     */
    @SerializedName("phoneNumbers")
    @Expose
    @JvmField
    var phoneNumbers: Array<PhoneEntity> = emptyArray()

    @SerializedName("pbx")
    @Expose
    @JvmField
    var pbx: PbxEntity? = null

    /**
     * Unlike pbx and federation, this field starts as an instance, so a contact without a
     * "messaging" key still has a non-null block with enabled false.
     */
    @SerializedName("messaging")
    @Expose
    @JvmField
    var messaging: MessagingEntity = MessagingEntity()

    @SerializedName("federation")
    @Expose
    @JvmField
    var federation: FederationEntity? = null

    /**
     * Holds the messaging flag and an optional jid. Its value equality lets ContactEntity compare
     * contacts with !=.
     */
    @StabilityInferred(parameters = 0)
    class MessagingEntity {
        @SerializedName("enabled")
        @Expose
        @JvmField
        var enabled: Boolean = false

        @SerializedName("jid")
        @Expose
        @JvmField
        var jid: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessagingEntity) return false

            if (enabled != other.enabled) return false
            if (jid != other.jid) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            // A null jid contributes 0, so a disabled block with no jid hashes as false.hashCode()
            // * 31.
            result = 31 * result + (jid?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MessagingEntity(" +
                    "enabled=$enabled, " +
                    "jid=$jid" +
                    ")"
        }
    }

    /**
     * Holds the PBX settings, all optional except the enabled flag, which defaults to false.
     */
    @StabilityInferred(parameters = 0)
    class PbxEntity {
        @SerializedName("enabled")
        @Expose
        @JvmField
        var enabled: Boolean = false

        @SerializedName("extension")
        @Expose
        @JvmField
        var extension: String? = null

        /**
         * A boxed Int?, compared by value through != in equals, so two separately parsed 7s are
         * equal.
         */
        @SerializedName("pbxId")
        @Expose
        @JvmField
        var pbxId: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PbxEntity) return false

            if (enabled != other.enabled) return false
            if (extension != other.extension) return false
            if (pbxId != other.pbxId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + (extension?.hashCode() ?: 0)
            result = 31 * result + (pbxId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PbxEntity(" +
                    "enabled=$enabled, " +
                    "extension=$extension, " +
                    "pbxId=$pbxId" +
                    ")"
        }
    }

    /**
     * Wraps a single account id. Its hash is the string's hash, so two blocks with the same id are
     * interchangeable in sets and maps.
     */
    @StabilityInferred(parameters = 0)
    class FederationEntity {
        @SerializedName("accountGuid")
        @Expose
        @JvmField
        var accountGuid: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FederationEntity) return false

            if (accountGuid != other.accountGuid) return false

            return true
        }

        override fun hashCode(): Int {
            return accountGuid.hashCode()
        }

        override fun toString(): String {
            return "FederationEntity(" +
                    "accountGuid=$accountGuid" +
                    ")"
        }
    }

    /**
     * Checks the fields in declaration order and stops at the first difference. The nested
     * entities are compared through their own equals overrides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEntity) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (displayName != other.displayName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (department != other.department) return false
        if (title != other.title) return false
        if (location != other.location) return false
        if (email != other.email) return false
        if (managerId != other.managerId) return false
        if (avatarId != other.avatarId) return false
        // contentEquals compares arrays element by element with each PhoneEntity's equals, so two
        // arrays with the same elements in the same order are equal.
        if (!phoneNumbers.contentEquals(other.phoneNumbers)) return false
        if (pbx != other.pbx) return false
        if (messaging != other.messaging) return false
        if (federation != other.federation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (phoneticLastName?.hashCode() ?: 0)
        result = 31 * result + (phoneticFirstName?.hashCode() ?: 0)
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (managerId?.hashCode() ?: 0)
        result = 31 * result + (avatarId?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals above. A plain array hashCode would give equal
        // contacts different hashes.
        result = 31 * result + phoneNumbers.contentHashCode()
        result = 31 * result + (pbx?.hashCode() ?: 0)
        result = 31 * result + messaging.hashCode()
        result = 31 * result + (federation?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString lists the phone numbers instead of printing the array's type and identity
     * hash.
     */
    override fun toString(): String {
        return "ContactEntity(" +
                "id=$id, " +
                "type=$type, " +
                "displayName=$displayName, " +
                "phoneticLastName=$phoneticLastName, " +
                "phoneticFirstName=$phoneticFirstName, " +
                "department=$department, " +
                "title=$title, " +
                "location=$location, " +
                "email=$email, " +
                "managerId=$managerId, " +
                "avatarId=$avatarId, " +
                "phoneNumbers=${phoneNumbers.contentToString()}, " +
                "pbx=$pbx, " +
                "messaging=$messaging, " +
                "federation=$federation" +
                ")"
    }
}
