/*
 * Wraps one guide step, binding its content key to a StepsGuideContentGuide.
 */
package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.l0.SerializedName

data class StepsGuideContent(
    @SerializedName("content") val content: StepsGuideContentGuide
)
