/*
 * Holds a guide's content response, with each field bound to the key named in its SerializedName
 * annotation; steps carry each step's content, and carousels is nullable and defaults to null.
 */
package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.k0.ClickListenerAdapter
import sdk.pendo.io.l0.SerializedName

data class GuideContentResponse(
    @SerializedName("guideId") val guideId: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("guideName") val guideName: String,
    @SerializedName("iat") val iat: Long,
    @SerializedName("steps") val steps: List<StepsGuideContent>,
    @SerializedName("carousels") val carousels: ClickListenerAdapter? = null
)
