/*
 * An id and type pair. Its generated value equality lets equal pairs collapse into one entry in a
 * Set.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class FavoriteContactEntity(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("type")
    @Expose
    val type: String,
)
