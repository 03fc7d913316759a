/*
 * Handles leaving the presence status selection. From PRESENCE_STATUS_SELECT the step goes back to
 * CONTACT and the router exits one screen; in any other step the whole contact card flow is reset.
 */
package net.evvotec.sip.ui.navigation.contactcard

import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions

/**
 * Class that implements [SelectPresenceStatusScreenTransitions] and executes
 * screen transitions in each method.
 */
class SelectPresenceStatusScreenTransitionImpl(
    private val router: ContactCardSmartRouter
) : SelectPresenceStatusScreenTransitions {

    override fun onBackClicked() {
        with(router) {
            val nextStep = when (step) {
                ContactCardStep.PRESENCE_STATUS_SELECT -> ContactCardStep.CONTACT
                else -> {
                    ContactCardSmartRouter.resetFlow(this)
                    return
                }
            }

            step = nextStep
            router.exit()
        }
    }

    override fun onDoneClicked() {
        // Done behaves exactly like back; the chosen status is not handled here.
        onBackClicked()
    }
}
