/*
 * Maps a user-information JSON object to a Kotlin data class through Gson, with subscription
 * details read from a nested "extended" object.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfoData(
    @Expose
    @SerializedName("guid")
    val guid: String?,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("phoneConfUser")
    val phoneConfUser: Long?,
    @Expose
    @SerializedName("phoneConfCompanyID")
    val phoneConfCompanyID: Long?,
    @Expose
    @SerializedName("analyticsUserKey")
    val analyticsUserKey: Long?,
    @Expose
    @SerializedName("numberFree")
    val numberFree: String?,
    @Expose
    @SerializedName("numberToll")
    val numberToll: String?,
    @Expose
    @SerializedName("presenterPIN")
    val presenterPIN: String?,
    @Expose
    @SerializedName("attendeePIN")
    val attendeePIN: String?,
    @Expose
    @SerializedName("shortcutURL")
    val shortcutURL: String?,
    @Expose
    @SerializedName("imageURL")
    val imageURL: String?,
    @Expose
    @SerializedName("extended")
    val extended: ExtendedUserInfo?,
    @Expose
    @SerializedName("sfuEnabled")
    val sfuEnabled: Boolean?
) {
    /**
     * Read from the "extended" key; either field stays null when its key is absent.
     */
    data class ExtendedUserInfo(
        @Expose @SerializedName("subscriptionPlanName") val subscriptionPlanName: String?,
        @Expose @SerializedName("subscriptionPrice") val subscriptionPrice: Double?,
    )
}
