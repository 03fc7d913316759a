/*
 * Maps the licence response root, whose "features" object deserializes to Licenses.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserLicenses(
    @Expose @SerializedName("features") val licenses: Licenses
)
