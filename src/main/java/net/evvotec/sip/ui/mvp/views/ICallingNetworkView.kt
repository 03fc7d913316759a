/*
 * Keeps the calling-network settings screen's view calls in a form that can be replayed. A
 * presenter calls ICallingNetworkView methods on the state object. Each call is wrapped in a
 * command, the command's strategy updates the shared mViewCommands queue, and then the call is
 * forwarded to every view in mViews. When a view attaches later, Moxy replays the queued commands
 * on it. Phone number and toggle updates keep only their latest value, the progress dialog calls
 * run once, and network errors stay queued. The three notifications reach only views that are
 * attached at the time of the call.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

interface ICallingNetworkView : MvpView {

    fun updatePhoneNumber(phoneNumber: String)

    fun updateCallingNetwork(callingNetworkEnabled: Boolean)

    fun showSavingProgressDialog()

    fun hideSavingProgressDialog()

    fun notifySettingsSavingFailed()

    fun notifyInvalidPhoneNumber()

    fun showNetworkError()

    fun notifySettingsSaved()
}

// Records each call as a command for views attached later and forwards it to the views attached now.
open class `ICallingNetworkView$$State` : MvpViewState<ICallingNetworkView>(), ICallingNetworkView {

    /**
     * Every method here follows the same flow. beforeApply runs before any view sees the call, so
     * the queue already holds the command. With no view attached, the method returns early and
     * skips afterApply, which leaves the queued command to be replayed on the next attach.
     */
    final override fun updatePhoneNumber(phoneNumber: String) {
        val command = UpdatePhoneNumberCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.updatePhoneNumber(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new call replaces the earlier one in the queue. For example,
     * calling with true and then false while detached replays only false.
     */
    final override fun updateCallingNetwork(callingNetworkEnabled: Boolean) {
        val command = UpdateCallingNetworkCommand(callingNetworkEnabled)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateCallingNetwork(callingNetworkEnabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the command until afterApply removes it. If no view is
     * attached, the dialog is shown once on the next attach and the command is then dropped.
     */
    final override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSavingProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Runs once like the show command. A view that attaches after both were called while detached
     * gets show and then hide, in that order, because both commands were added to the end of the
     * queue.
     */
    final override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideSavingProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy stores nothing. With no view attached the failure notice is lost, and an
     * attached view gets it only at the moment of the call, never again on a later attach.
     */
    final override fun notifySettingsSavingFailed() {
        val command = NotifySettingsSavingFailedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.notifySettingsSavingFailed()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same SkipStrategy rule as the save-failure notice: only views attached at the time of the
     * call receive it.
     */
    final override fun notifyInvalidPhoneNumber() {
        val command = NotifyInvalidPhoneNumberCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.notifyInvalidPhoneNumber()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps this command queued after it runs, so it is shown again on
     * every later attach. A newer showNetworkError call replaces the older one rather than adding
     * a second copy.
     */
    final override fun showNetworkError() {
        val command = ShowNetworkErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showNetworkError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Also uses SkipStrategy, so the success notice reaches only the views attached when it is
     * sent.
     */
    final override fun notifySettingsSaved() {
        val command = NotifySettingsSavedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.notifySettingsSaved()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the number, so a replay on a later attach passes the same value.
     * AddToEndSingleStrategy matches the tag updatePhoneNumber to drop older copies.
     */
    open inner class UpdatePhoneNumberCommand(
        val phoneNumber: String
    ) : ViewCommand<ICallingNetworkView>("updatePhoneNumber", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.updatePhoneNumber(phoneNumber)
        }
    }

    open inner class UpdateCallingNetworkCommand(
        val callingNetworkEnabled: Boolean
    ) : ViewCommand<ICallingNetworkView>("updateCallingNetwork", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.updateCallingNetwork(callingNetworkEnabled)
        }
    }

    /**
     * Takes its strategy from the caller; showSavingProgressDialog passes
     * OneExecutionStateStrategy.
     */
    open inner class ShowSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("showSavingProgressDialog", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.showSavingProgressDialog()
        }
    }

    open inner class HideSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("hideSavingProgressDialog", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.hideSavingProgressDialog()
        }
    }

    open inner class NotifySettingsSavingFailedCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("notifySettingsSavingFailed", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.notifySettingsSavingFailed()
        }
    }

    open inner class NotifyInvalidPhoneNumberCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("notifyInvalidPhoneNumber", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.notifyInvalidPhoneNumber()
        }
    }

    open inner class ShowNetworkErrorCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("showNetworkError", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.showNetworkError()
        }
    }

    open inner class NotifySettingsSavedCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICallingNetworkView>("notifySettingsSaved", stateStrategyType) {
        final override fun apply(mvpView: ICallingNetworkView) {
            mvpView.notifySettingsSaved()
        }
    }
}
