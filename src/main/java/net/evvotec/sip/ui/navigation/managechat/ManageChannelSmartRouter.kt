/*
 * Holds the shared state of the manage-chat flow: one mutable step, plus the Cicerone router and
 * the interacting-chats cache, which every transitions object reaches through this class.
 * Transitions objects write step before they issue navigation commands, and reset sets it back to
 * NONE.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.app.Activity
import android.content.Intent
import com.github.terrakok.cicerone.Router
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.ui.MainActivity

class ManageChannelSmartRouter(
    val interactingChatsCache: IInteractingChatsCache,
    val router: Router
) {

    var step: ManageChatStep = ManageChatStep.NONE
    /**
     * Built once with this router, whereas the getters below create a new transitions object on
     * each call; all of them share the same step.
     */
    val newMessageScreenTransitions = NewMessageTransitions(this)

    fun getManageChannelNameScreenTransitions(activity: Activity, finishOnBack: Boolean) =
        ManageChannelNameTransitions(finishOnBack, this, activity)

    fun getManageChannelParticipantsScreenTransitions(activity: Activity) =
        ManageChannelParticipantsTransitions(this, activity)

    fun getChannelPropertiesScreenTransitions(activity: Activity) =
        ManageChannelPropertiesTransitions(this, activity)

    // Clears the flow state and closes the whole navigation chain.
    fun reset() {
        this.step = ManageChatStep.NONE
        this.router.finishChain()
    }

    companion object {

        fun returnToMain(router: ManageChannelSmartRouter, activity: Activity) {
            // Resets first, then starts MainActivity with CLEAR_TOP so that any activities above
            // it are closed.
            router.reset()
            activity.startActivity(
                MainActivity.createMainIntent()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }
}
