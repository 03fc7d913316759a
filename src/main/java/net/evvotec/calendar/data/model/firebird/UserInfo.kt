/*
 * Holds a user's profile as Gson parses it from JSON: identity, conference dial-in numbers and
 * PINs, image and shortcut links, a nested subscription record and a flag. Every field carries
 * @Expose, so a Gson instance configured to skip unexposed fields still reads and writes all of
 * them. The class and its nested ExtendedUserInfo each define value equality over all their
 * fields, with a matching hash.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserInfo {
    @Expose
    @SerializedName("guid")
    val guid: String? = null

    /**
     * Non-null with an empty default: the initializer runs in the no-argument constructor Gson
     * uses, so a missing name key leaves an empty string rather than null.
     */
    @Expose
    @SerializedName("name")
    val name: String = ""

    @Expose
    @SerializedName("email")
    val email: String = ""

    /**
     * A boxed Long, so an absent key gives null rather than 0; like the other private fields here,
     * it is read only inside this class's equals, hashCode and toString.
     */
    @Expose
    @SerializedName("phoneConfUser")
    private val phoneConfUser: Long? = null

    @Expose
    @SerializedName("phoneConfCompanyID")
    private val phoneConfCompanyID: Long? = null

    @Expose
    @SerializedName("analyticsUserKey")
    private val analyticsUserKey: Long? = null

    @Expose
    @SerializedName("numberFree")
    val numberFree: String? = null

    @Expose
    @SerializedName("numberToll")
    val numberToll: String? = null

    @Expose
    @SerializedName("presenterPIN")
    val presenterPIN: String? = null

    @Expose
    @SerializedName("attendeePIN")
    private val attendeePIN: String? = null

    @Expose
    @SerializedName("shortcutURL")
    val shortcutURL: String? = null

    @Expose
    @SerializedName("imageURL")
    val imageURL: String? = null

    @Expose
    @SerializedName("extended")
    private val extended: ExtendedUserInfo? = null

    @Expose
    @SerializedName("sfuEnabled")
    val sfuEnabled: Boolean? = null

    /**
     * Parsed from the "extended" key; its two private fields are read only by its own equals,
     * hashCode and toString.
     */
    class ExtendedUserInfo {
        @Expose
        @SerializedName("subscriptionPlanName")
        private val subscriptionPlanName: String? = null

        /**
         * Because the type is nullable, != uses Double.equals rather than IEEE comparison, so two
         * NaN prices count as equal while 0.0 and -0.0 do not.
         */
        @Expose
        @SerializedName("subscriptionPrice")
        private val subscriptionPrice: Double? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExtendedUserInfo) return false

            if (subscriptionPlanName != other.subscriptionPlanName) return false
            if (subscriptionPrice != other.subscriptionPrice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = subscriptionPlanName?.hashCode() ?: 0
            result = 31 * result + (subscriptionPrice?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ExtendedUserInfo(subscriptionPlanName=$subscriptionPlanName, subscriptionPrice=$subscriptionPrice)"
        }

    }

    /**
     * The extended field compares through ExtendedUserInfo.equals, so two users whose top-level
     * fields all match still differ if their plan name or price differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (guid != other.guid) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (phoneConfUser != other.phoneConfUser) return false
        if (phoneConfCompanyID != other.phoneConfCompanyID) return false
        if (analyticsUserKey != other.analyticsUserKey) return false
        if (numberFree != other.numberFree) return false
        if (numberToll != other.numberToll) return false
        if (presenterPIN != other.presenterPIN) return false
        if (attendeePIN != other.attendeePIN) return false
        if (shortcutURL != other.shortcutURL) return false
        if (imageURL != other.imageURL) return false
        if (extended != other.extended) return false
        if (sfuEnabled != other.sfuEnabled) return false

        return true
    }

    /**
     * Hashes the same fourteen fields equals compares, in the same order, so equal users always
     * hash equal; each null field adds 0 before the next multiply by 31, and email, being
     * non-null, is hashed directly.
     */
    override fun hashCode(): Int {
        var result = guid?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + (phoneConfUser?.hashCode() ?: 0)
        result = 31 * result + (phoneConfCompanyID?.hashCode() ?: 0)
        result = 31 * result + (analyticsUserKey?.hashCode() ?: 0)
        result = 31 * result + (numberFree?.hashCode() ?: 0)
        result = 31 * result + (numberToll?.hashCode() ?: 0)
        result = 31 * result + (presenterPIN?.hashCode() ?: 0)
        result = 31 * result + (attendeePIN?.hashCode() ?: 0)
        result = 31 * result + (shortcutURL?.hashCode() ?: 0)
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (extended?.hashCode() ?: 0)
        result = 31 * result + (sfuEnabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserInfo(guid=$guid, name=$name, email=$email, phoneConfUser=$phoneConfUser, phoneConfCompanyID=$phoneConfCompanyID, analyticsUserKey=$analyticsUserKey, numberFree=$numberFree, numberToll=$numberToll, presenterPIN=$presenterPIN, attendeePIN=$attendeePIN, shortcutURL=$shortcutURL, imageURL=$imageURL, extended=$extended, sfuEnabled=$sfuEnabled)"
    }
}
