/*
 * Handles leaving the status message editor. From STATUS_MESSAGE_EDIT it sets the step back to
 * CONTACT and exits one screen; from any other step it resets the whole contact card flow.
 */
package net.evvotec.sip.ui.navigation.contactcard

import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions

/**
 * Class that implements [EditStatusMessageTransitions] and
 * executes screen transitions in each method.
 */
class EditStatusScreenTransitionsImpl(
    private val router: ContactCardSmartRouter
) : EditStatusMessageTransitions {

    override fun onBackClicked() {
        with(router) {
            val nextStep = when (step) {
                ContactCardStep.STATUS_MESSAGE_EDIT -> ContactCardStep.CONTACT
                else -> {
                    ContactCardSmartRouter.resetFlow(this)
                    return
                }
            }

            step = nextStep
            router.exit()
        }
    }

    override fun onSaveClicked() {
        // Saving navigates exactly like back; no save work is done here.
        onBackClicked()
    }
}
