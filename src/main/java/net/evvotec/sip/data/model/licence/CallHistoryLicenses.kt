/*
 * Gson model of the call history licence: an enabled flag with a Kotlin default of true, and
 * optional details under "features" that default to null.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallHistoryLicenses(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean = true,
    @Expose
    @SerializedName("features")
    val callHistoryLicensesDetails: CallHistoryLicensesDetails? = null
)
