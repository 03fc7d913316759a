package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

// Each command passes its strategy before and after it reaches the attached views.
class `IPresenceView$$State` : MvpViewState<IPresenceView>(), IPresenceView {

    override fun updatePresence(status: UiPresenceStatus) {
        UpdatePresenceCommand(status).apply {
            // Runs before the null-or-empty check, so this step happens even when s holds nothing.
            f.a(this).b(f.a, this)
            // Null or empty s ends the call here; the step after delivery below then never runs.
            if (s.isNullOrEmpty()) {
                return
            }
            s.forEach {
                it.updatePresence(status)
            }
            // Reached only once every entry in s has had updatePresence called.
            f.a(this).a(f.a, this)
        }
    }

    override fun updateMoodMessage(message: String) {
        UpdateMoodMessageCommand(message).apply {
            f.a(this).b(f.a, this)
            if (s.isNullOrEmpty()) {
                return
            }
            s.forEach {
                it.updateMoodMessage(message)
            }
            f.a(this).a(f.a, this)
        }
    }

    override fun setPresenceVisibility(visible: Boolean) {
        SetPresenceVisibilityCommand(visible).apply {
            f.a(this).b(f.a, this)
            if (s.isNullOrEmpty()) {
                return
            }
            s.forEach {
                it.setPresenceVisibility(visible)
            }
            f.a(this).a(f.a, this)
        }
    }

    override fun setMoodVisibility(visible: Boolean) {
        SetMoodVisibilityCommand(visible).apply {
            f.a(this).b(f.a, this)
            if (s.isNullOrEmpty()) {
                return
            }
            s.forEach {
                it.setMoodVisibility(visible)
            }
            f.a(this).a(f.a, this)
        }
    }

    override fun showTeleAgentError(show: Boolean) {
        ShowTeleAgentErrorCommand(show).apply {
            f.a(this).b(f.a, this)
            if (s.isNullOrEmpty()) {
                return
            }
            s.forEach {
                it.showTeleAgentError(show)
            }
            f.a(this).a(f.a, this)
        }
    }

    /**
     * Each command class keeps its own latest value under AddToEndSingleStrategy, so a new
     * presence never displaces the mood message.
     */
    inner class UpdatePresenceCommand(
        val status: UiPresenceStatus
    ) : ViewCommand<IPresenceView>("updatePresence", AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: IPresenceView) {
            viewCommand.updatePresence(status)
        }
    }

    /**
     * The message is passed through unchanged; an empty string is kept and delivered like any
     * other value.
     */
    inner class UpdateMoodMessageCommand(
        val message: String
    ) : ViewCommand<IPresenceView>("updateMoodMessage", AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: IPresenceView) {
            viewCommand.updateMoodMessage(message)
        }
    }

    inner class SetPresenceVisibilityCommand(
        val presenceVisible: Boolean
    ) : ViewCommand<IPresenceView>("setPresenceVisibility", AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: IPresenceView) {
            viewCommand.setPresenceVisibility(presenceVisible)
        }
    }

    inner class SetMoodVisibilityCommand(
        val moodVisible: Boolean
    ) : ViewCommand<IPresenceView>("setMoodVisibility", AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: IPresenceView) {
            viewCommand.setMoodVisibility(moodVisible)
        }
    }

    /**
     * Holds the flag as given, so showTeleAgentError(false) is kept too and can hide an error
     * shown earlier.
     */
    inner class ShowTeleAgentErrorCommand(
        val teleAgentError: Boolean
    ) : ViewCommand<IPresenceView>("showTeleAgentError", AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: IPresenceView) {
            viewCommand.showTeleAgentError(teleAgentError)
        }
    }
}
