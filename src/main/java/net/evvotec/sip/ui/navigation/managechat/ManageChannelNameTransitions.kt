/*
 * Drives the name screen within the manage-chat flow and updates the shared step on the smart
 * router before each Cicerone command, so other transitions objects can see where the user is.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.app.Activity
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions

class ManageChannelNameTransitions(
    private val finishOnBack: Boolean,
    private val router: ManageChannelSmartRouter,
    private val activity: Activity
) : ManageChatNameScreenTransitions {

    override fun goBack() {
        // With finishOnBack set, back ends the whole flow; otherwise the step rolls back one
        // stage, so RENAME returns to MANAGE, NAME returns to NEW_MESSAGE, and any other step
        // stays as it is.
        if (finishOnBack) {
            router.reset()
        } else {
            router.step = when (router.step) {
                ManageChatStep.RENAME -> ManageChatStep.MANAGE
                ManageChatStep.NAME -> ManageChatStep.NEW_MESSAGE
                else -> router.step
            }
        }
        router.router.exit()
    }

    override fun next() {
        // Acts only during NAME; in RENAME or any other step, next does nothing.
        if (router.step == ManageChatStep.NAME) {
            router.step = ManageChatStep.ADD_PARTICIPANTS
            router.router.navigateTo(FragmentScreen(null, fragmentCreator = ChooseParticipantsScreenCreator()))
        }
    }

    override fun close() {
        ManageChannelSmartRouter.returnToMain(router, activity)
    }
}
