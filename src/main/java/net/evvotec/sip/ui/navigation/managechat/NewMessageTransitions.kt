/*
 * Starts each branch of the new-message screen: every forward action sets the step that names the
 * next screen and then pushes that screen, while opening an existing chat leaves the flow.
 */
package net.evvotec.sip.ui.navigation.managechat

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions

class NewMessageTransitions(private val router: ManageChannelSmartRouter) :
    NewMessageScreenTransitions {

    override fun next() {
        router.step = ManageChatStep.NAME
        router.router.navigateTo(FragmentScreen(fragmentCreator = NewChannelNameScreenCreator(null)))
    }

    override fun onBackClicked() {
        router.reset()
    }

    override fun openSmsContacts() {
        router.step = ManageChatStep.SMS_CONTACT
        router.router.navigateTo(FragmentScreen(null, fragmentCreator = SmsContactScreenCreator()))
    }

    override fun openChat(chatJid: String) {
        // navigateTo comes before reset, so the chat command is issued before the step returns to
        // NONE and the chain is finished; the step is not set to anything else first.
        router.router.navigateTo(Screens.chatScreen(chatJid))
        router.reset()
    }

    override fun openNewSmsChannelParticipants() {
        router.step = ManageChatStep.ADD_SMS_PARTICIPANTS
        router.router.navigateTo(FragmentScreen(null, fragmentCreator = NewSmsChannelParticipantsScreenCreator()))
    }
}
