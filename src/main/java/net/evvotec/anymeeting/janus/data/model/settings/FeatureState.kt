/*
 * Availability state of a feature, serialized as "enabled", "disabled" or "upgrade".
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeatureState {
    @SerialName("enabled")
    ENABLED,

    @SerialName("disabled")
    DISABLED,

    @SerialName("upgrade")
    UPGRADE,
}
