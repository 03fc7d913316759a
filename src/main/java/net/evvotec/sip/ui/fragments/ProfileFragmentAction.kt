/*
 * Bundles the profile screen's menu actions into one callable, so a single class serves every
 * entry through caseIndex. Some cases open screens through the fragment's callback, some through
 * its transitions object or its presenters, and one opens a dialog on the hosting activity. Cases
 * that use the callback return null when no callback is attached and Unit when they ran. Every
 * other case returns Unit.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment

class ProfileFragmentAction(
    val fragment: ProfileFragment,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Indices 0 through 15 each map to one action, and any other value, such as 16 or -1,
        // falls to the tele-agent toggle.
        return when (caseIndex) {
            0 -> {
                val callback = fragment.callback
                if (callback != null) {
                    callback.onOpenDeveloperSettings()
                    Unit
                } else {
                    null
                }
            }
            1 -> {
                val callback = fragment.callback
                if (callback != null) {
                    // Each call opens a fresh fragment instance, passed with its class name as the
                    // tag.
                    callback.openFragment(
                        MobileContactsSyncSettingsFragment(),
                        "MobileContactsSyncSettingsFragment"
                    )
                    Unit
                } else {
                    null
                }
            }
            2 -> {
                fragment.transitions.openCallSettings()
                Unit
            }
            3 -> {
                fragment.profilePresenter.switchTheme()
                Unit
            }
            4 -> {
                fragment.transitions.openNotificationSettings()
                Unit
            }
            5 -> {
                fragment.transitions.openAudioSettings()
                Unit
            }
            6 -> {
                fragment.transitions.openMessagingSettings()
                Unit
            }
            7 -> {
                fragment.transitions.openHelp()
                Unit
            }
            8 -> {
                fragment.transitions.openAccountSettings()
                Unit
            }
            9 -> {
                val callback = fragment.callback
                if (callback != null) {
                    callback.openFragment(ChatSettingsFragment(), "ChatSettingsFragment")
                    Unit
                } else {
                    null
                }
            }
            10 -> {
                fragment.transitions.openCallForwarding()
                Unit
            }
            11 -> {
                fragment.transitions.openVoicemailSettings()
                Unit
            }
            12 -> {
                val presenter = fragment.profilePresenter
                val text = presenter.profileInteractor.getInfoText()
                // A null info text leaves the view untouched, but the case still returns Unit.
                if (text != null) {
                    presenter.viewState.showInfoText(text)
                }
                Unit
            }
            13 -> {
                fragment.profilePresenter.sendFeedback()
                Unit
            }
            14 -> {
                val callback = fragment.callback
                if (callback != null) {
                    callback.openFragment(AboutFragment(), "AboutFragment")
                    Unit
                } else {
                    null
                }
            }
            15 -> {
                val activity = fragment.activity
                // The dialog opens only when the host is a BaseActivity, so a detached fragment
                // (activity null) or another activity type skips it silently.
                if (activity is BaseActivity) {
                    activity.openDialog(101, Bundle())
                }
                Unit
            }
            else -> {
                // This is the same toggle that FragmentClickListener performs for index 1.
                fragment.presencePresenter.toggleTeleAgentLogin()
                Unit
            }
        }
    }
}
