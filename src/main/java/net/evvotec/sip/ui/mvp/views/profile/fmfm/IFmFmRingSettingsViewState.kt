/*
 * Keeps Moxy view state for the FmFm ring settings screen, forwarding each call to every attached
 * view and queuing what a later view must receive. Each method wraps its arguments in a command
 * and lets the command's strategy record it via beforeApply. It stops if no view is attached, and
 * otherwise runs the command and lets the strategy finish via afterApply. Ring order and duration
 * settings replay their latest values. The duration dialog and progress commands run once. The
 * saving failure reaches only views attached at the time.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.domain.model.settings.FmFmRingSettings

open class `IFmFmRingSettingsView$$State`: MvpViewState<IFmFmRingSettingsView>(), IFmFmRingSettingsView {

    final override fun setRingOrder(ringOrder: FmFmRingSettings.RingOrder) {
        val command = SetRingOrderCommand(ringOrder)
        mViewCommands.beforeApply(command)

        // Returning before afterApply keeps the queued SetRingOrderCommand, which is how a ring
        // order set before the view attaches still reaches it.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRingOrder(ringOrder) }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest ring order survives: setRingOrder(x) then setRingOrder(y) leaves y queued,
     * and it is replayed on each reattach.
     */
    open inner class SetRingOrderCommand(val ringOrder: FmFmRingSettings.RingOrder) : ViewCommand<IFmFmRingSettingsView>("setRingOrder", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).setRingOrder(ringOrder)
        }
    }

    final override fun setRingDuration(seconds: Long) {
        val command = SetRingDurationCommand(seconds)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRingDuration(seconds) }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued apart from the enabled flag, so setRingDuration(60) followed by
     * setRingDurationEnabled(false) replays both, duration first.
     */
    open inner class SetRingDurationCommand(val seconds: Long) : ViewCommand<IFmFmRingSettingsView>("setRingDuration", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).setRingDuration(seconds)
        }
    }

    final override fun setRingDurationEnabled(enabled: Boolean) {
        val command = SetRingDurationEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRingDurationEnabled(enabled) }

        mViewCommands.afterApply(command)
    }

    open inner class SetRingDurationEnabledCommand(val enabled: Boolean) : ViewCommand<IFmFmRingSettingsView>("setRingDurationEnabled", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).setRingDurationEnabled(enabled)
        }
    }

    final override fun showRingDurationChooserDialog(ringDuration: Long) {
        val command = ShowRingDurationChooserDialogCommand(ringDuration)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.showRingDurationChooserDialog(ringDuration) }

        mViewCommands.afterApply(command)
    }

    /**
     * Runs once: after a view has shown the chooser, afterApply drops the command, so recreating
     * the view does not show it again.
     */
    open inner class ShowRingDurationChooserDialogCommand(val ringDuration: Long) : ViewCommand<IFmFmRingSettingsView>("showRingDurationChooserDialog", OneExecutionStateStrategy::class.java) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).showRingDurationChooserDialog(ringDuration)
        }
    }

    /**
     * Show and hide are separate commands, so calling both while detached replays them in order
     * and leaves the dialog hidden.
     */
    final override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IFmFmRingSettingsView::showSavingProgressDialog)

        mViewCommands.afterApply(command)
    }

    open inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmRingSettingsView>("showSavingProgressDialog", strategy) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).showSavingProgressDialog()
        }
    }

    final override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        // A hide issued while detached is queued and runs on the next attach; one issued while
        // attached is dropped after running.
        mViews.forEach(IFmFmRingSettingsView::hideSavingProgressDialog)

        mViewCommands.afterApply(command)
    }

    open inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmRingSettingsView>("hideSavingProgressDialog", strategy) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).hideSavingProgressDialog()
        }
    }

    final override fun notifyRingSettingsSavingFailed() {
        val command = NotifyRingSettingsSavingFailedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        // With SkipStrategy nothing was queued, so if no view is attached the failure notice is
        // lost, and a notice that is delivered is never repeated.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IFmFmRingSettingsView::notifyRingSettingsSavingFailed)

        mViewCommands.afterApply(command)
    }

    open inner class NotifyRingSettingsSavingFailedCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmRingSettingsView>("notifyRingSettingsSavingFailed", strategy) {
        final override fun apply(view: IFmFmRingSettingsView) {
            (view as IFmFmRingSettingsView).notifyRingSettingsSavingFailed()
        }
    }
}
