/*
 * Queues each presence and mood update as a command and forwards it to the views currently
 * attached. Every method follows the same order: build the command, pass it to beforeApply, and
 * return early if no view is attached; otherwise call the matching method on each view, then
 * afterApply. All five commands use AddToEndSingleStrategy, so the queue holds at most one command
 * per kind. A reattached view is replayed the latest status, mood text, both visibility flags and
 * error call.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

// Each command passes its strategy before and after it reaches the attached views.
class `IPresenceView$$State` : MvpViewState<IPresenceView>(), IPresenceView {

    override fun updatePresence(status: UiPresenceStatus) {
        UpdatePresenceCommand(status).apply {
            mViewCommands.beforeApply(this)
            // Returning here still leaves the command queued by beforeApply, so the update reaches
            // a view once one attaches.
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.updatePresence(status)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun updateMoodMessage(message: String) {
        UpdateMoodMessageCommand(message).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.updateMoodMessage(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Presence and mood visibility use separate command classes, so a new call for one never
     * removes the queued state of the other.
     */
    override fun setPresenceVisibility(visible: Boolean) {
        SetPresenceVisibilityCommand(visible).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.setPresenceVisibility(visible)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun setMoodVisibility(visible: Boolean) {
        SetMoodVisibilityCommand(visible).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.setMoodVisibility(visible)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Example: showTeleAgentError(true) then showTeleAgentError(false) while detached leave only
     * the command holding false queued, because both calls share one command class and the newer
     * replaces the older.
     */
    override fun showTeleAgentError(signIn: Boolean) {
        ShowTeleAgentErrorCommand(signIn).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.showTeleAgentError(signIn)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Each command's apply replays its stored argument on one view; this is how queued commands
     * reach a view that attaches later.
     */
    inner class UpdatePresenceCommand(
        val status: UiPresenceStatus
    ) : ViewCommand<IPresenceView>("updatePresence", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceView) {
            viewCommand.updatePresence(status)
        }
    }

    inner class UpdateMoodMessageCommand(
        val message: String
    ) : ViewCommand<IPresenceView>("updateMoodMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceView) {
            viewCommand.updateMoodMessage(message)
        }
    }

    inner class SetPresenceVisibilityCommand(
        val presenceVisible: Boolean
    ) : ViewCommand<IPresenceView>("setPresenceVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceView) {
            viewCommand.setPresenceVisibility(presenceVisible)
        }
    }

    inner class SetMoodVisibilityCommand(
        val moodVisible: Boolean
    ) : ViewCommand<IPresenceView>("setMoodVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceView) {
            viewCommand.setMoodVisibility(moodVisible)
        }
    }

    /**
     * Holds the flag as given: true for a failed sign-in, false for a failed sign-out.
     */
    inner class ShowTeleAgentErrorCommand(
        val signIn: Boolean
    ) : ViewCommand<IPresenceView>("showTeleAgentError", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceView) {
            viewCommand.showTeleAgentError(signIn)
        }
    }
}
