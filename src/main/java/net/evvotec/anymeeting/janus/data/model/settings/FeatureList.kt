/*
 * Serializable set of three feature states; any state missing from the input decodes as DISABLED.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.Serializable

@Serializable
class FeatureList(
    val recording: FeatureState = FeatureState.DISABLED,
    val notes: FeatureState = FeatureState.DISABLED,
    val denoise: FeatureState = FeatureState.DISABLED
)
