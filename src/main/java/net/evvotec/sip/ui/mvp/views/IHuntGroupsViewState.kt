/*
 * Stands between callers and attached IHuntGroupsView instances. Each method wraps its arguments
 * in a command, queues it through mViewCommands, forwards the call to every view in mViews, then
 * calls afterApply. AddToEndSingleStrategy replaces any queued command of the same class and
 * appends the new one. A view that attaches later is therefore replayed only the latest call of
 * each of the four kinds, in the order they last occurred.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

class `IHuntGroupsView$$State` : MvpViewState<IHuntGroupsView>(), IHuntGroupsView {
    override fun showGroups(advanced: List<HuntGroup>, basic: List<HuntGroup>) {
        // A list that is not an ArrayList at runtime is copied into a new ArrayList here,
        // before f is reached.
        val command =
            ShowGroupsCommand(advanced as? ArrayList<HuntGroup> ?: ArrayList(advanced), basic as? ArrayList<HuntGroup> ?: ArrayList(basic))
        mViewCommands.beforeApply(command)
        // beforeApply has already queued the command, so when no view is attached it waits for the
        // next one. afterApply runs only when at least one view received the call.
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.showGroups(advanced, basic)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSilentModeWarning() {
        val command = ShowSilentModeWarningCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.showSilentModeWarning()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSomethingWentWrongError() {
        val command = ShowSomethingWentWrongErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.showSomethingWentWrongError()
        }

        mViewCommands.afterApply(command)
    }

    override fun launchWhenResumed(callback: () -> Unit) {
        // The callback is kept inside the command, so every view that attaches while the command
        // stays queued is handed the same callback again.
        val command = LaunchWhenResumedCommand(callback)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.launchWhenResumed(callback)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Callers in this class always pass AddToEndSingleStrategy, so this command behaves like the
     * ones whose strategy is fixed.
     */
    inner class ShowSilentModeWarningCommand(strategy: Class<out StateStrategy>):
        ViewCommand<IHuntGroupsView>("showSilentModeWarning", strategy) {
        override fun apply(view: IHuntGroupsView) {
            view.showSilentModeWarning()
        }

    }

    /**
     * This holds the same list objects that were passed in when they are ArrayList, so later
     * changes to them show up on replay.
     */
    inner class ShowGroupsCommand(val advanced: ArrayList<HuntGroup>, val basic: ArrayList<HuntGroup>) : ViewCommand<IHuntGroupsView>("showGroups", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IHuntGroupsView) {
            view.showGroups(advanced, basic)
        }
    }

    inner class ShowSomethingWentWrongErrorCommand(strategy: Class<out StateStrategy>): ViewCommand<IHuntGroupsView>("showSomethingWentWrongError", strategy) {
        override fun apply(view: IHuntGroupsView) {
            view.showSomethingWentWrongError()
        }

    }

    inner class LaunchWhenResumedCommand(val callback: () -> Unit) : ViewCommand<IHuntGroupsView>("launchWhenResumed", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IHuntGroupsView) {
            view.launchWhenResumed(callback)
        }
    }
}
