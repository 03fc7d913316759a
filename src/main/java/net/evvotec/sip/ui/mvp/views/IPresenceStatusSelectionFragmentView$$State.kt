/*
 * Records each presence-status selection call as a command and forwards it to every attached view.
 * Each method builds a command and hands it to beforeApply, which under AddToEndSingleStrategy
 * drops any queued command of the same class and appends the new one. It then calls the same
 * method on each attached view, and finally afterApply. A view that attaches later has the queue
 * replayed, so it gets the latest status list, selection, loading flag and error call rather than
 * the whole history.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder

// Each command passes its strategy before and after it reaches the attached views.
class `IPresenceStatusSelectionFragmentView$$State` : MvpViewState<IPresenceStatusSelectionFragmentView>(),
    IPresenceStatusSelectionFragmentView {
    override fun setPresenceStatuses(statuses: List<UiPresenceStatusHolder>) {
        // The statuses are copied into an ArrayList, so any List may be passed,
        // such as emptyList() or listOf(x).
        SetPresenceStatusesCommand(ArrayList<UiPresenceStatusHolder>(statuses)).apply {
            mViewCommands.beforeApply(this)
            // When no view is attached, the method stops after beforeApply: the command is already
            // queued for replay, and afterApply is skipped.
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                // Attached views receive the caller's own list, while the queued command holds the
                // ArrayList copy, which is what a replay delivers.
                it.setPresenceStatuses(statuses)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun selectPresenceStatus(status: UiPresenceStatus) {
        SelectPresenceStatusCommand(status).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.selectPresenceStatus(status)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Example: setLoading(true) then setLoading(false) with no view attached leaves only
     * SetLoadingCommand(false) queued, so a view attaching afterwards receives setLoading(false)
     * once.
     */
    override fun setLoading(isLoading: Boolean) {
        SetLoadingCommand(isLoading).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.setLoading(isLoading)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun showErrorSelectingPresenceStatus() {
        // The strategy is passed in rather than fixed in the command class; here it is
        // AddToEndSingleStrategy, so at most one error command is queued at a time.
        ShowErrorSelectingPresenceStatusCommand(AddToEndSingleStrategy::class.java)
            .apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.showErrorSelectingPresenceStatus()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetPresenceStatusesCommand(
        val statuses: ArrayList<UiPresenceStatusHolder>
    ) : ViewCommand<IPresenceStatusSelectionFragmentView>("setPresenceStatuses", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceStatusSelectionFragmentView) {
            viewCommand.setPresenceStatuses(statuses)
        }
    }

    inner class SelectPresenceStatusCommand(
        val status: UiPresenceStatus
    ) : ViewCommand<IPresenceStatusSelectionFragmentView>("selectPresenceStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceStatusSelectionFragmentView) {
            viewCommand.selectPresenceStatus(status)
        }
    }

    inner class SetLoadingCommand(
        val isLoading: Boolean
    ) : ViewCommand<IPresenceStatusSelectionFragmentView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IPresenceStatusSelectionFragmentView) {
            viewCommand.setLoading(isLoading)
        }
    }

    inner class ShowErrorSelectingPresenceStatusCommand(
        singleStrategy: Class<out StateStrategy?>?
    ) : ViewCommand<IPresenceStatusSelectionFragmentView>("showErrorSelectingPresenceStatus", singleStrategy) {
        override fun apply(viewCommand: IPresenceStatusSelectionFragmentView) {
            viewCommand.showErrorSelectingPresenceStatus()
        }
    }
}
