/*
 * Records each call to the voicemail PIN settings view as a command and forwards it to the
 * attached views. Commands stay queued, so a view that attaches later can be replayed into the
 * same state. Each override builds its command and passes it to mViewCommands.beforeApply. It then
 * calls the method on each view in mViews and calls afterApply only if some view got the call.
 * Hint, PIN text and save-button state use AddToEndSingleStrategy, so only the latest of each is
 * kept; vibrate, the progress dialog and the result notices are one-execution commands.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Every override here uses the same order. The command goes through mViewCommands.afterApply(command).b, then the call
 * goes to each view in s, then mViewCommands.afterApply(command).a runs only when s held at least one view.
 */
class `IVoicemailPinSettingsView$$State`: MvpViewState<IVoicemailPinSettingsView>(), IVoicemailPinSettingsView {
    /**
     * The hint command keeps the CharSequence reference it was given. A later attaching view
     * receives that same object when the command is replayed.
     */
    override fun setCurrentPinHint(hint: CharSequence) {
        val command = SetCurrentPinHintCommand(hint)
        val f = this.mViewCommands
        // Queueing happens before the view check, so a hint set while no view is attached is still
        // applied on the next attach.
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.setCurrentPinHint(hint)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setPin(pin: CharSequence) {
        // The command keeps a String copy of pin, so any CharSequence is accepted here.
        val command = SetPinCommand(pin.toString())
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                // Views get the original CharSequence. The command holds its String copy.
                `object`.setPin(pin)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Calling setSaveButtonEnabled(false) and then setSaveButtonEnabled(true) while detached
     * leaves only the true command queued. AddToEndSingleStrategy replaces the earlier command of
     * the same kind.
     */
    override fun setSaveButtonEnabled(enabled: Boolean) {
        val command = SetSaveButtonEnabledCommand(enabled)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.setSaveButtonEnabled(enabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * A vibrate issued while no view is attached is queued and delivered once to the next attached
     * view.
     */
    override fun vibrate() {
        val command = VibrateCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.vibrate()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showSavingProgressDialog() {
        // Show and hide are separate one-execution commands. A show followed by a hide while
        // detached reaches the next view as both calls, in that order.
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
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
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.hideSavingProgressDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * notifyPinUpdated and notifyPinUpdateFailed are distinct command kinds. Both can be pending
     * at once, and one does not cancel the other.
     */
    override fun notifyPinUpdated() {
        val command = NotifyPinUpdatedCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.notifyPinUpdated()
            }
            // afterApply runs once for the whole set of views, after every view has been called.
            mViewCommands.afterApply(command)
        }
    }

    override fun notifyPinUpdateFailed() {
        val command = NotifyPinUpdateFailedCommand(OneExecutionStateStrategy::class.java)
        val f = this.mViewCommands
        mViewCommands.beforeApply(command)
        val views: Set<IVoicemailPinSettingsView>? = this.mViews
        if (views != null && views.isNotEmpty()) {
            for (`object` in views) {
                `object`.notifyPinUpdateFailed()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Like SetPinCommand and SetSaveButtonEnabledCommand, this command fixes
     * AddToEndSingleStrategy itself. That matches the interface default for methods without their
     * own annotation.
     */
    inner class SetCurrentPinHintCommand(val hint: CharSequence) : ViewCommand<IVoicemailPinSettingsView>("setCurrentPinHint", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.setCurrentPinHint(hint)
        }
    }

    /**
     * Stores the String made in setPin. A replayed PIN is therefore the text at call time, even if
     * the caller's CharSequence changes later.
     */
    inner class SetPinCommand(val pin: String) : ViewCommand<IVoicemailPinSettingsView>("setPin", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.setPin(pin)
        }
    }

    inner class SetSaveButtonEnabledCommand(val enabled: Boolean) : ViewCommand<IVoicemailPinSettingsView>("setSaveButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.setSaveButtonEnabled(enabled)
        }
    }

    /**
     * The remaining commands take their strategy from the override that builds them, and their
     * apply only forwards the call with no arguments.
     */
    inner class VibrateCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailPinSettingsView>("vibrate", stateStrategyType) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.vibrate()
        }
    }

    inner class ShowSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailPinSettingsView>("showSavingProgressDialog", stateStrategyType) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailPinSettingsView>("hideSavingProgressDialog", stateStrategyType) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.hideSavingProgressDialog()
        }
    }

    inner class NotifyPinUpdatedCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailPinSettingsView>("notifyPinUpdated", stateStrategyType) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.notifyPinUpdated()
        }
    }

    inner class NotifyPinUpdateFailedCommand(stateStrategyType: Class<out StateStrategy>): ViewCommand<IVoicemailPinSettingsView>("notifyPinUpdateFailed", stateStrategyType) {
        override fun apply(mvpView: IVoicemailPinSettingsView) {
            mvpView.notifyPinUpdateFailed()
        }
    }
}
