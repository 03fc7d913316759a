/*
 * Back from the SMS channel name screen restores ADD_SMS_PARTICIPANTS, the step before SMS_NAME,
 * and then exits; opening the created chat navigates to it and then resets the flow.
 */
package net.evvotec.sip.ui.navigation.managechat

import com.github.terrakok.cicerone.Router
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelNameScreenTransitions

class NewSmsChannelNameTransitions(private val router: ManageChannelSmartRouter) :
    NewSmsChannelNameScreenTransitions {

    override fun onBackClicked() {
        router.step = ManageChatStep.ADD_SMS_PARTICIPANTS
        router.router.exit()
    }

    override fun openChat(chatJid: String) {
        router.router.navigateTo(Screens.chatScreen(chatJid))
        router.reset()
    }
}
