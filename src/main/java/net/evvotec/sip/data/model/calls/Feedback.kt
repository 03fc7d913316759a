/*
 * Spam feedback used by SpamReport: dateTime comes from the constructor, while category is fixed
 * to spam for every instance.
 */
package net.evvotec.sip.data.model.calls

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class Feedback(
    @SerializedName("dateTime")
    @Expose
    val dateTime: String
) {

    @SerializedName("category")
    @Expose
    val category = "spam"
}
