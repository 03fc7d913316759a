/*
 * Routes events from the participants screen. The router's step, either EDIT_PARTICIPANTS or
 * ADD_PARTICIPANTS, decides whether back returns to MANAGE or to NAME, and what happens when a
 * chat is created.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.app.Activity
import com.github.terrakok.cicerone.Router
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions

class ManageChannelParticipantsTransitions(
    private val router: ManageChannelSmartRouter,
    private val activity: Activity
) : ManageChatParticipantsScreenTransitions {

    override fun goBack() {
        router.step = when (router.step) {
            ManageChatStep.EDIT_PARTICIPANTS -> ManageChatStep.MANAGE
            ManageChatStep.ADD_PARTICIPANTS -> ManageChatStep.NAME
            else -> router.step
        }
        router.router.exit()
    }

    override fun close() {
        ManageChannelSmartRouter.returnToMain(router, activity)
    }

    override fun openCreatedChat(chatJid: String) {
        // Setting MANAGE here means the ADD_PARTICIPANTS check below cannot also fire in the same
        // call; with any step other than these two, nothing happens.
        if (router.step == ManageChatStep.EDIT_PARTICIPANTS) {
            router.step = ManageChatStep.MANAGE
            router.router.exit()
        }

        if (router.step == ManageChatStep.ADD_PARTICIPANTS) {
            // The chat is marked pending in the interacting-chats cache before the router
            // navigates, and reset comes after navigateTo so the chat command is issued before the
            // chain is finished.
            router.interactingChatsCache.markPending(chatJid)
            router.router.navigateTo(Screens.chatScreen(chatJid))
            router.reset()
        }
    }
}
