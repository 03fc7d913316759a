/*
 * Maps actions on the channel properties screen to flow changes. Actions that leave the flow reset
 * the router or return to MainActivity, while editing actions set the step first, either RENAME or
 * EDIT_PARTICIPANTS, so that back from the pushed screen returns the step to MANAGE.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.app.Activity
import android.content.Intent
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions

class ManageChannelPropertiesTransitions(
    private val router: ManageChannelSmartRouter,
    private val activity: Activity
) : ChannelPropertiesScreenTransitions {

    override fun onBackClicked() {
        router.reset()
    }

    override fun onEditNameClicked() {
        // Leaves the flow for MainActivity, taking the same path as onDeleteChannel.
        ManageChannelSmartRouter.returnToMain(router, activity)
    }

    override fun openAddParticipants(chatJid: String) {
        router.step = ManageChatStep.EDIT_PARTICIPANTS
        router.router.navigateTo(FragmentScreen(fragmentCreator = AddParticipantsScreenCreator(chatJid)))
    }

    override fun openChatSearch(chatJid: String) {
        // The flow is reset before ChatActivity starts; SINGLE_TOP together with CLEAR_TOP lets an
        // existing ChatActivity receive the new extras instead of a second copy being stacked.
        router.reset()
        val intent = Intent(activity, ChatActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("arg_chat_jid", chatJid)
        intent.putExtra("arg_action_search", true)
        activity.startActivity(intent)
    }

    override fun openEditChannelInfo(chatJid: String, name: String?, topic: String?) {
        router.step = ManageChatStep.RENAME
        router.router.navigateTo(FragmentScreen(null, fragmentCreator = EditChannelInfoScreenCreator(chatJid, name, topic)))
    }

    override fun onDeleteChannel() {
        ManageChannelSmartRouter.returnToMain(router, activity)
    }
}
