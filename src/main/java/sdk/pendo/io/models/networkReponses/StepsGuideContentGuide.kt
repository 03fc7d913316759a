/*
 * Wraps a step's guide key, binding it to a StepGuideModel.
 */
package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.l0.SerializedName
import sdk.pendo.io.models.StepGuideModel

data class StepsGuideContentGuide(
    @SerializedName("guide") val guide: StepGuideModel
)
