/*
 * Stands between the main-activity presenter and its views. Each IMainActivityView call becomes a
 * ViewCommand that holds the call's arguments. The command goes to the shared command queue
 * mViewCommands through beforeApply, then to every attached view, then to afterApply. The strategy
 * on each command decides what the queue keeps. OneExecutionStateStrategy keeps a command until it
 * has run once, so a call made with no view attached is replayed when one attaches. SkipStrategy
 * keeps nothing, so such a call is lost. Every method follows that same order and differs only in
 * its command and arguments.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.anymeeting.common.ui.MeetingIntentParser

/**
 * The presenter calls this object, not a view directly; the set of attached views (mViews) and the
 * command queue (mViewCommands) come from MvpViewState and are shared by every method below.
 */
class `IMainActivityView$$State` : MvpViewState<IMainActivityView>(), IMainActivityView {
    override fun openLink(uri: Uri) {
        val command = OpenLinkCommand(uri)
        // beforeApply comes first so the strategy can store the command even when no view is
        // attached to take the call.
        mViewCommands.beforeApply(command)
        // With mViews null or empty, both the loop and afterApply are skipped, so only what
        // beforeApply stored is left, and a view that attaches later gets it from the queue.
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.openLink(uri)
                }
                // afterApply runs once, after every attached view has the call; under
                // OneExecutionStateStrategy this is the step that takes the command out of the
                // queue so it is not replayed.
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showInvalidPhoneMessage() {
        // The strategy is handed in here; the commands that carry arguments fix theirs in their
        // class header instead.
        val command = ShowInvalidPhoneMessageCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.showInvalidPhoneMessage()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun notifyChatOpeningFailed() {
        // SkipStrategy: only views attached at this moment hear of the failure, and nothing is
        // queued for views that attach later.
        val command = NotifyChatOpeningFailedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.notifyChatOpeningFailed()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showUpgradeRequiredDialog() {
        val command = ShowUpgradeRequiredDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.showUpgradeRequiredDialog()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showChat(chatId: String) {
        val command = ShowChatCommand(chatId)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.showChat(chatId)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun makeCall(number: String) {
        val command = MakeCallCommand(number)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.makeCall(number)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openSmsChat(phoneNumber: String) {
        val command = OpenSmsChatCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.openSmsChat(phoneNumber)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * The command fixes SkipStrategy, so the dialog shows only on views attached at call time.
     */
    override fun showEmergencyServiceDialog(
        title: Int,
        description: Int,
        showInApp: Boolean
    ) {
        // The constructor takes showInApp first, unlike the method. Arguments are
        // positional, so this order must match the constructor.
        val command =
            ShowEmergencyServiceDialogCommand(showInApp, title, description)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.showEmergencyServiceDialog(title, description, showInApp)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun onMeetingModuleEvent(data: MeetingIntentParser.NavigationData) {
        val command = OnMeetingModuleEventCommand(data)
        mViewCommands.beforeApply(command)
        mViews?.let { views ->
            if (views.isNotEmpty()) {
                views.forEach { view ->
                    view.onMeetingModuleEvent(data)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Each command stores the call's arguments so apply can repeat the same call on a view that
     * attaches later; the string is the command's tag for the queue.
     */
    inner class OpenLinkCommand(val uri: Uri) :
        ViewCommand<IMainActivityView>("openLink", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.openLink(uri)
        }
    }

    inner class ShowInvalidPhoneMessageCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMainActivityView>("showInvalidPhoneMessage", strategy) {
        override fun apply(view: IMainActivityView) {
            view.showInvalidPhoneMessage()
        }
    }

    inner class NotifyChatOpeningFailedCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMainActivityView>("notifyChatOpeningFailed", strategy) {
        override fun apply(view: IMainActivityView) {
            view.notifyChatOpeningFailed()
        }
    }

    inner class ShowUpgradeRequiredDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMainActivityView>("showUpgradeRequiredDialog", strategy) {
        override fun apply(view: IMainActivityView) {
            view.showUpgradeRequiredDialog()
        }
    }

    inner class MakeCallCommand(val number: String) :
        ViewCommand<IMainActivityView>("makeCall", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.makeCall(number)
        }
    }

    inner class OpenSmsChatCommand(val phoneNumber: String) :
        ViewCommand<IMainActivityView>("openSmsChat", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.openSmsChat(phoneNumber)
        }
    }

    /**
     * title and description are both Int, so swapping them in the constructor call would still
     * compile; apply reads the fields by name and calls the view in the method's own order.
     */
    inner class ShowEmergencyServiceDialogCommand(
        val showInApp: Boolean,
        val title: Int,
        val description: Int
    ) : ViewCommand<IMainActivityView>("showEmergencyServiceDialog", SkipStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.showEmergencyServiceDialog(title, description, showInApp)
        }
    }

    inner class ShowChatCommand(val chatId: String) :
        ViewCommand<IMainActivityView>("showChat", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.showChat(chatId)
        }
    }

    inner class OnMeetingModuleEventCommand(val data: MeetingIntentParser.NavigationData) :
        ViewCommand<IMainActivityView>("onMeetingModuleEvent", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainActivityView) {
            view.onMeetingModuleEvent(data)
        }
    }
}
