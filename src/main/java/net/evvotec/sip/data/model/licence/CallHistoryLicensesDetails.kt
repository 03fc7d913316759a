/*
 * Holds the hunt group feature entry, which is read from the JSON key "huntGroupForAndroid" rather
 * than from the property's own name.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallHistoryLicensesDetails(
    @Expose
    @SerializedName("huntGroupForAndroid")
    val huntGroup: HuntGroup
)
