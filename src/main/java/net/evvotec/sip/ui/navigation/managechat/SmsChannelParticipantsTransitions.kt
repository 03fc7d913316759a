/*
 * Moves the SMS participants screen forward to SMS_NAME or ends the flow, and finishOnBack decides
 * whether back finishes everything or returns to NEW_MESSAGE.
 */
package net.evvotec.sip.ui.navigation.managechat

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelParticipantsScreenTransitions

class SmsChannelParticipantsTransitions(
        private val finishOnBack: Boolean,
        private val router: ManageChannelSmartRouter
) : NewSmsChannelParticipantsScreenTransitions {

    override fun finishFlow() {
        router.reset()
    }

    override fun next() {
        router.step = ManageChatStep.SMS_NAME
        router.router.navigateTo(FragmentScreen(null, fragmentCreator = NewSmsChannelNameScreenCreator()))
    }

    override fun onBackClicked() {
        // When finishOnBack is false, the step goes to NEW_MESSAGE and exit pops only one screen,
        // leaving the rest of the chain in place.
        if (finishOnBack) {
            router.reset()
        } else {
            router.step = ManageChatStep.NEW_MESSAGE
            router.router.exit()
        }
    }
}
