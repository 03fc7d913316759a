package net.evvotec.sip.ui.navigation.profile

import com.github.terrakok.cicerone.Router

/**
 * Shared state of the profile flow: the screens read currentStep and update it before they
 * navigate, and back handling rolls it back. Built by ProfileSmartRouter_Factory with the flow's
 * router.
 */
class ProfileSmartRouter(val router: Router) {

    var currentStep: ProfileStep = ProfileStep.NONE

    /**
     * Returns to the flow's first screen and marks the profile as the current step.
     */
    fun resetToRoot() {
        currentStep = ProfileStep.PROFILE
        router.backTo(null)
    }
}
