/*
 * Reduces the country check and four feature flags to the portal's availability state.
 */
package net.evvotec.sip.domain.interactors.e911

import io.reactivex.rxjava3.functions.Function5
import net.evvotec.sip.domain.model.e911.EmergencyPortalFeatureState
import net.evvotec.sip.domain.model.feature.Feature

object EmergencyPortalFeatureStateFunction : Function5<Boolean, Feature, Feature, Feature, Feature, EmergencyPortalFeatureState> {

    override fun apply(
        suitableCountry: Boolean,
        showPortalInApp: Feature,
        emergencyCalling: Feature,
        externalCalling: Feature,
        showPortalInBrowser: Feature
    ): EmergencyPortalFeatureState {
        // Example: with a suitable country, in-app off, browser on, and calling and external calls
        // on, isEnabled is true and isShowInAppEnabled false. Turning emergency calling off makes
        // both false.
        val isE911PortalAvailableFarAway = suitableCountry && (showPortalInApp.isEnabled || showPortalInBrowser.isEnabled) &&
                emergencyCalling.isEnabled && externalCalling.isEnabled

        return EmergencyPortalFeatureState(
            isEnabled = isE911PortalAvailableFarAway,
            isShowInAppEnabled = isE911PortalAvailableFarAway && showPortalInApp.isEnabled
        )
    }
}
