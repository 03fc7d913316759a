/*
 * Records each call made to the voicemail greeting view as a command object and forwards it to the
 * views that are attached, so that a view attaching later can be brought up to date by replaying
 * the queued commands. Each override builds one inner command and hands it to
 * mViewCommands.beforeApply. It then calls the same method on each view in mViews, and calls
 * afterApply only when at least one view received the call. The strategy each command carries
 * decides what stays queued: AddToEndSingleStrategy keeps the newest command of that kind, while
 * OneExecutionStateStrategy keeps a command only until it has been applied once.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Each override follows one order. It wraps the call and its arguments in a command and passes it
 * to mViewCommands.afterApply(command).b before any view is touched. It then calls the method on every view in s, then
 * passes the command to mViewCommands.afterApply(command).a.
 */
class `IVoicemailGreetingView$$State`: MvpViewState<IVoicemailGreetingView>(), IVoicemailGreetingView {
    /**
     * The greeting-state command uses AddToEndSingleStrategy. So calling updateViews(true) and
     * then updateViews(false) while no view is attached leaves only the false command for the next
     * view.
     */
    override fun updateViews(greetingExist: Boolean) {
        val command = UpdateViewsCommand(greetingExist)
        val f = this.mViewCommands
        // beforeApply runs before the view check, so the command is recorded whether or not any
        // view is attached. Moving it inside the if would lose calls made while the screen is
        // detached.
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        // With mViews null or empty, the method stops after queueing and afterApply is skipped. A
        // one-execution command therefore stays pending for the next attached view.
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.updateViews(greetingExist)
            }
            // afterApply runs once after all views got the call, not once per view. For a
            // one-execution command this is the step that takes it out of the queue.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Takes the same queueing path as updateViews, but SwitchPlayerCommand fixes
     * OneExecutionStateStrategy. A player toggle is therefore delivered once and is not replayed
     * on later attaches.
     */
    override fun switchPlayer(active: Boolean) {
        val command = SwitchPlayerCommand(active)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.switchPlayer(active)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun checkPermissionAndShowRecorder() {
        // Commands built with a strategy parameter get it from their override. Each override
        // passes the strategy annotated on the same interface method, here
        // OneExecutionStateStrategy, so a change to the annotation needs the matching change here.
        val command = CheckPermissionAndShowRecorderCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.checkPermissionAndShowRecorder()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun stopPlayer() {
        // Under AddToEndSingleStrategy the latest stopPlayer command stays queued after delivery,
        // so each view that attaches later also gets stopPlayer replayed.
        val command = StopPlayerCommand(AddToEndSingleStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.stopPlayer()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showResetGreetingConfirmationDialog() {
        val command = ShowResetGreetingConfirmationDialogCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.showResetGreetingConfirmationDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showSavingProgressDialog() {
        // Show and hide are separate one-execution commands. Calling showSavingProgressDialog and
        // then hideSavingProgressDialog while no view is attached queues both, and the next view
        // receives them in that order.
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.showSavingProgressDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.hideSavingProgressDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun notifyGreetingSaveFailed() {
        val command = NotifyGreetingSaveFailedCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.notifyGreetingSaveFailed()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showDismissRecorderConfirmation() {
        val command = ShowDismissRecorderConfirmationCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.showDismissRecorderConfirmation()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun dismissRecorderAndStopPlayer() {
        // Like dismissRecorder below, this command stays queued under AddToEndSingleStrategy. The
        // two are different command classes, so neither replaces the other and both can be
        // replayed to a later view.
        val command = DismissRecorderAndStopPlayerCommand(AddToEndSingleStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.dismissRecorderAndStopPlayer()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun dismissRecorder() {
        val command = DismissRecorderCommand(AddToEndSingleStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailGreetingView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.dismissRecorder()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Holds greetingExist in visible and passes it back through apply when the view state re-sends
     * queued commands to a view.
     */
    inner class UpdateViewsCommand(val visible: Boolean) : ViewCommand<IVoicemailGreetingView>("updateViews", AddToEndSingleStrategy::class.java){
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.updateViews(visible)
        }
    }

    /**
     * This command and UpdateViewsCommand fix their strategy in the superclass call. The
     * parameterless commands below take their strategy from the caller instead.
     */
    inner class SwitchPlayerCommand(val playing: Boolean) : ViewCommand<IVoicemailGreetingView>("switchPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.switchPlayer(playing)
        }
    }

    /**
     * Each parameterless command takes its strategy from the caller, and its apply only forwards
     * the matching view method. Its string tag equals that method's name.
     */
    inner class CheckPermissionAndShowRecorderCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("checkPermissionAndShowRecorder", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.checkPermissionAndShowRecorder()
        }
    }

    inner class StopPlayerCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("stopPlayer", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.stopPlayer()
        }
    }

    inner class ShowResetGreetingConfirmationDialogCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("showResetGreetingConfirmationDialog", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.showResetGreetingConfirmationDialog()
        }
    }

    inner class ShowSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("showSavingProgressDialog", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailGreetingView>("hideSavingProgressDialog", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.hideSavingProgressDialog()
        }
    }

    inner class NotifyGreetingSaveFailedCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailGreetingView>("notifyGreetingSaveFailed", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.notifyGreetingSaveFailed()
        }
    }

    inner class ShowDismissRecorderConfirmationCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("showDismissRecorderConfirmation", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.showDismissRecorderConfirmation()
        }
    }

    inner class DismissRecorderAndStopPlayerCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("dismissRecorderAndStopPlayer", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.dismissRecorderAndStopPlayer()
        }
    }

    inner class DismissRecorderCommand(stateStrategyType: Class<out StateStrategy>) : ViewCommand<IVoicemailGreetingView>("dismissRecorder", stateStrategyType) {
        override fun apply(mvpView: IVoicemailGreetingView) {
            mvpView.dismissRecorder()
        }
    }
}
