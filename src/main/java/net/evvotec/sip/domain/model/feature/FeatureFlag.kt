/*
 * Pairs an optional feature name with an enabled flag that defaults to off.
 */
package net.evvotec.sip.domain.model.feature

data class FeatureFlag(
    val featureName: String? = null,
    val isEnabled: Boolean = false
)
