/*
 * Holds the navigation state shared by the contact card flow: one Cicerone router, a step, and
 * optional references to storage and to the card activity, which must be assigned from outside. It
 * creates the three transition implementations with itself, so they all read and change the same
 * step.
 */
package net.evvotec.sip.ui.navigation.contactcard

import com.github.terrakok.cicerone.Router
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.contact.ContactScope
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Class used as decorator for [Router] to navigate over app screens
 * using Contact flow.
 */
@ContactScope
class ContactCardSmartRouter(
    val router: Router
) {

    var globalStorage: IGlobalStorage? = null
    var contactCardView: ContactCardActivity? = null
    var hostActivity: ContactCardActivity? = null

    val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Navigation, AppFeature.User.Contacts)

    /**
     * The shown transitions move this from CONTACT to an edit step and back again, and resetFlow
     * returns it to NONE.
     */
    var step: ContactCardStep = ContactCardStep.NONE

    val contactCardScreenTransitions = ContactCardScreenTransitionsImpl(this)
    val selectStatusScreenTransition = SelectPresenceStatusScreenTransitionImpl(this)
    val editStatusScreenTransitions = EditStatusScreenTransitionsImpl(this)

    companion object {

        /**
         * Method used to reset navigation flow and set
         * [ContactCardStep] to [ContactCardStep.NONE]
         */
        fun resetFlow(smartRouter: ContactCardSmartRouter) {
            with(smartRouter) {
                // Clearing the step together with finishing the chain keeps a later back or open
                // request from acting on a stale edit step.
                step = ContactCardStep.NONE
                router.finishChain()
            }
        }
    }
}
