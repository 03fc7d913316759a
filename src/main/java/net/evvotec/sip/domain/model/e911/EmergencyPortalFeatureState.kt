/*
 * Pairs two boolean flags, an enabled state and a show-in-app state, as one value.
 */
package net.evvotec.sip.domain.model.e911

data class EmergencyPortalFeatureState(
    val isEnabled: Boolean,
    val isShowInAppEnabled: Boolean
)
