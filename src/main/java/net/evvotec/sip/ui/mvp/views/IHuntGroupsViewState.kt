package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.presenters.PresenterCallbackFunction

class `IHuntGroupsView$$State` : MvpViewState<IHuntGroupsView>(), IHuntGroupsView {
    override fun showGroups(activeGroups: List<*>, hiddenGroups: List<*>) {
        // Both lists must be ArrayList at runtime. Any other List implementation throws
        // ClassCastException here, before f is reached.
        val command =
            ShowGroupsCommand(activeGroups as ArrayList<*>, hiddenGroups as ArrayList<*>)
        // The command goes to f before s is checked, so it is passed on even when no view is
        // attached.
        f.a(command).b(f.a, command)
        // If s is null or empty, the trailing f.a(command).a call is skipped.
        if (s.isNullOrEmpty()) return

        s.forEach {
            // Views receive the original arguments, not the cast references held in the command.
            it.showGroups(activeGroups, hiddenGroups)
        }

        f.a(command).a(f.a, command)
    }

    override fun showSilentModeWarning() {
        val command = ShowSilentModeWarningCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.showSilentModeWarning()
        }

        f.a(command).a(f.a, command)
    }

    override fun showSomethingWentWrongError() {
        val command = ShowSomethingWentWrongErrorCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.showSomethingWentWrongError()
        }

        f.a(command).a(f.a, command)
    }

    override fun launchWhenResumed(callback: () -> Unit) {
        // A plain Kotlin lambda that isn't a PresenterCallbackFunction fails this cast with
        // ClassCastException.
        val command = LaunchWhenResumedCommand(callback as PresenterCallbackFunction)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.launchWhenResumed(callback)
        }

        f.a(command).a(f.a, command)
    }

    inner class ShowSilentModeWarningCommand(strategy: Class<out StateStrategy>):
        ViewCommand<IHuntGroupsView>(strategy) {
        override fun a(view: IHuntGroupsView) {
            view.showSilentModeWarning()
        }

    }

    /**
     * This holds the same list objects that were passed in, so later changes to them show up on
     * replay.
     */
    inner class ShowGroupsCommand(val activeGroups: ArrayList<*>, val hiddenGroups: ArrayList<*>) : ViewCommand<IHuntGroupsView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IHuntGroupsView) {
            view.showGroups(activeGroups, hiddenGroups)
        }
    }

    inner class ShowSomethingWentWrongErrorCommand(strategy: Class<out StateStrategy>): ViewCommand<IHuntGroupsView>(strategy) {
        override fun a(view: IHuntGroupsView) {
            view.showSomethingWentWrongError()
        }

    }

    inner class LaunchWhenResumedCommand(val callback: PresenterCallbackFunction) : ViewCommand<IHuntGroupsView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IHuntGroupsView) {
            view.launchWhenResumed(callback)
        }
    }
}
