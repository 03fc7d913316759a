/*
 * Queues calls to the carrier-switch setting view and forwards them to each attached view. Every
 * method follows the same order: create the command, pass it to beforeApply, call each view, then
 * call afterApply. If no view is attached, the loop and afterApply are skipped, so the queued
 * command waits for the next attach.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

// Records each command by its strategy and forwards it to every attached view.
open class `ISwitchToCarrierSettingView$$State` : MvpViewState<ISwitchToCarrierSettingView>(), ISwitchToCarrierSettingView {
    inner class ShowDiscardChangesDialogCommand(strategy: Class<out StateStrategy>?) : ViewCommand<ISwitchToCarrierSettingView>("showDiscardChangesDialog", strategy) {
        override fun apply(view: ISwitchToCarrierSettingView) {
            view.showDiscardChangesDialog()
        }
    }

    override fun showDiscardChangesDialog() {
        // One-execution strategy: a dialog requested while detached is shown once on attach and
        // then dropped, so it does not reappear on a later re-attach.
        val command = ShowDiscardChangesDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.showDiscardChangesDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Example: toggleClearVisibility(true) then toggleClearVisibility(false) while detached leave
     * only the false command queued, so the view attaches with clear hidden.
     */
    inner class ToggleClearVisibilityCommand(@JvmField val clearVisible: Boolean) : ViewCommand<ISwitchToCarrierSettingView>(
        "toggleClearVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISwitchToCarrierSettingView) {
            view.toggleClearVisibility(clearVisible)
        }
    }

    override fun toggleClearVisibility(clearVisible: Boolean) {
        val command = ToggleClearVisibilityCommand(clearVisible)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.toggleClearVisibility(clearVisible)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Follows the same replace-on-repeat rule as the clear toggle, so the latest availability
     * wins.
     */
    inner class ToggleSaveAvailabilityCommand(@JvmField val saveAvailable: Boolean) : ViewCommand<ISwitchToCarrierSettingView>(
        "toggleSaveAvailability", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISwitchToCarrierSettingView) {
            view.toggleSaveAvailability(saveAvailable)
        }
    }

    override fun toggleSaveAvailability(saveAvailable: Boolean) {
        // Views that are attached receive every call, but the queue holds only one of these
        // commands.
        val command = ToggleSaveAvailabilityCommand(saveAvailable)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.toggleSaveAvailability(saveAvailable)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class UpdatePhoneNumberCommand(@JvmField val phoneNumber: String) : ViewCommand<ISwitchToCarrierSettingView>(
        "updatePhoneNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISwitchToCarrierSettingView) {
            view.updatePhoneNumber(phoneNumber)
        }
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        // The number is stored in the command, so a view attached later receives only the most
        // recent number and not each intermediate one.
        val command = UpdatePhoneNumberCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.updatePhoneNumber(phoneNumber)
            }
            mViewCommands.afterApply(command)
        }
    }
}
