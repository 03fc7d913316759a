/*
 * Picking a contact ends the flow at once; back either ends it too or, when finishOnBack is false,
 * sets NEW_MESSAGE and pops one screen.
 */
package net.evvotec.sip.ui.navigation.managechat

import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions

class SmsContactsTransitions(
        private val finishOnBack: Boolean,
        private val router: ManageChannelSmartRouter
) : SmsContactsScreenTransitions {

    override fun onContactClicked() {
        router.reset()
    }

    override fun onBackClicked() {
        if (finishOnBack) {
            router.reset()
        } else {
            router.step = ManageChatStep.NEW_MESSAGE
            router.router.exit()
        }
    }
}
