/*
 * Moxy view state that records each ICallingNetworkSettingView call as a command, forwards it to
 * the attached views, and lets the strategy decide whether a later view sees it. The three
 * field-state calls use AddToEndSingleStrategy, so only the latest of each survives. The three
 * dialog calls use OneExecutionStateStrategy and wait in the queue until delivered once. The two
 * failure notices use SkipStrategy, so they reach only views attached at call time and are
 * otherwise lost. Every method follows the same sequence: record, check for views, deliver,
 * release.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `ICallingNetworkSettingView$$State` : MvpViewState<ICallingNetworkSettingView>(),
    ICallingNetworkSettingView {
    override fun updatePhoneNumber(phoneNumber: String?) {
        val command = UpdatePhoneNumberCommand(
            phoneNumber
        )
        // Replaces any queued UpdatePhoneNumberCommand. After a call with a number and then one
        // with null, a reattaching view is given only null.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updatePhoneNumber(phoneNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleSaveAvailability(available: Boolean) {
        // ToggleSaveAvailabilityCommand is a separate class from ToggleClearVisibilityCommand, so
        // the latest value of each flag is kept side by side in the queue.
        val command = ToggleSaveAvailabilityCommand(
            available
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toggleSaveAvailability(available)
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleClearVisibility(shown: Boolean) {
        val command = ToggleClearVisibilityCommand(
            shown
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toggleClearVisibility(shown)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(
            OneExecutionStateStrategy::class.java
        )
        // Queued even when no view is attached, so a progress dialog requested while detached is
        // shown when a view next attaches.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showSavingProgressDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSavingProgressDialog() {
        // Show and hide are separate classes under OneExecutionStateStrategy. If both are called
        // while detached, both are queued and replayed in call order: show, then hide.
        val command = HideSavingProgressDialogCommand(
            OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideSavingProgressDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun notifySettingsSavingFailed() {
        val command = NotifySettingsSavingFailedCommand(
            SkipStrategy::class.java
        )
        // SkipStrategy keeps nothing in beforeApply. With no view attached, the return below drops
        // this notice entirely.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.notifySettingsSavingFailed()
        }

        mViewCommands.afterApply(command)
    }

    override fun notifyInvalidPhoneNumber() {
        // Works like notifySettingsSavingFailed: the notice reaches only the views attached now
        // and is never replayed.
        val command = NotifyInvalidPhoneNumberCommand(
            SkipStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.notifyInvalidPhoneNumber()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDiscardChangesDialog() {
        // The discard prompt waits in the queue while undelivered and is removed after one
        // delivery, so a view attaching afterwards does not see it again.
        val command = ShowDiscardChangesDialogCommand(
            OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showDiscardChangesDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stores the nullable phone number, so a replay passes the exact value given, null included.
     */
    inner class UpdatePhoneNumberCommand(
        val phoneNumber: String?
    ) : ViewCommand<ICallingNetworkSettingView>(
        "updatePhoneNumber", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.updatePhoneNumber(phoneNumber)
        }
    }

    /**
     * Boolean payloads are captured at call time. A replay does not reread any presenter state.
     */
    inner class ToggleSaveAvailabilityCommand(
        val available: Boolean
    ) : ViewCommand<ICallingNetworkSettingView>(
        "toggleSaveAvailability", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.toggleSaveAvailability(available)
        }
    }

    inner class ToggleClearVisibilityCommand(
        val shown: Boolean
    ) : ViewCommand<ICallingNetworkSettingView>(
        "toggleClearVisibility", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.toggleClearVisibility(shown)
        }
    }

    /**
     * For these strategy-taking commands, each call site in this class passes the strategy named
     * by its interface annotation, either OneExecutionStateStrategy or SkipStrategy.
     */
    inner class ShowSavingProgressDialogCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallingNetworkSettingView>(
        "showSavingProgressDialog", clazz
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallingNetworkSettingView>(
        "hideSavingProgressDialog", clazz
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.hideSavingProgressDialog()
        }
    }

    /**
     * Tag and strategy are the command's only state, and apply just calls the view method again.
     */
    inner class NotifySettingsSavingFailedCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallingNetworkSettingView>(
        "notifySettingsSavingFailed", clazz
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.notifySettingsSavingFailed()
        }
    }

    inner class NotifyInvalidPhoneNumberCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallingNetworkSettingView>(
        "notifyInvalidPhoneNumber", clazz
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.notifyInvalidPhoneNumber()
        }
    }

    inner class ShowDiscardChangesDialogCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallingNetworkSettingView>(
        "showDiscardChangesDialog", clazz
    ) {
        override fun apply(view: ICallingNetworkSettingView) {
            view.showDiscardChangesDialog()
        }
    }

}
