/*
 * Relays presenter calls to every attached IFmFmSettingsView and records them in mViewCommands, so
 * Moxy can replay them to views that attach later. Each method builds an inner command holding its
 * arguments, lets the strategy update the queue, calls the same method on each attached view, then
 * lets the strategy update the queue again. The value-setting commands (settings, timeout, loading
 * and error) use AddToEndSingleStrategy, the dialog commands use OneExecutionStateStrategy, and
 * the timeout-saving failure uses SkipStrategy, matching the interface annotations.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import kotlin.ranges.IntRange

import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * Each call is passed to the command's strategy before it reaches the attached views,
 * and again after it has been delivered to them.
 * @see IFmFmSettingsView
 */
class `IFmFmSettingsView$$State` : MvpViewState<IFmFmSettingsView>(), IFmFmSettingsView {

    override fun setFmFmSettings(fmFmSettings: FmFmSettings) {
        val command = SetFmFmSettingsCommand(fmFmSettings)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        // The second strategy step is reached only when a view got the call, so commands that are
        // removed after execution stay pending until a view attaches.
        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.setFmFmSettings(fmFmSettings)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * A new timeout replaces any earlier queued timeout command. It is kept apart from
     * setFmFmSettings because the two commands have different tags.
     */
    override fun setForwardTimeout(forwardTimeout: Long) {
        val command = SetForwardTimeoutCommand(forwardTimeout)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.setForwardTimeout(forwardTimeout)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * The strategy keys on the tag, so calling this with true and then with false leaves only the
     * false command for replay, and a view attaching later receives only isError = false.
     */
    override fun showFmFmSettingsLoadingError(isError: Boolean) {
        val command = ShowFmFmSettingsLoadingErrorCommand(isError)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.showFmFmSettingsLoadingError(isError)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * This is stored apart from the error command under its own tag, so a reattached view receives
     * the latest loading flag and the latest error flag, one call each.
     */
    override fun updateLoadingState(isLoading: Boolean) {
        val command = UpdateLoadingStateCommand(isLoading)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.updateLoadingState(isLoading)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * The current value and the allowed range travel together in one command, so a dialog
     * requested while no view is attached opens once on attach with the values from that call.
     */
    override fun showForwardTimeoutChooserDialog(
        currentForwardTimeout: Long,
        forwardTimeoutRange: IntRange
    ) {
        val command = ShowForwardTimeoutChooserDialogCommand(currentForwardTimeout, forwardTimeoutRange)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.showForwardTimeoutChooserDialog(currentForwardTimeout, forwardTimeoutRange)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * A show and a later hide requested while detached are both queued and replayed in call order,
     * so the attaching view ends with the dialog hidden.
     */
    override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.showSavingProgressDialog()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.hideSavingProgressDialog()
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so this failure notice reaches only the views
     * attached at the moment of the call and is lost if there are none.
     */
    override fun notifyForwardTimeoutSavingFailed() {
        val command = NotifyForwardTimeoutSavingFailedCommand(SkipStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.notifyForwardTimeoutSavingFailed()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun setAddRulesOptions(isAddUserRuleOptionEnabled: Boolean, isAddCommonRuleOptionEnabled: Boolean) {
        val command = SetAddRulesOptionsCommand(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && views.isNotEmpty()) {
            (views as Set<IFmFmSettingsView>).forEach {
                it.setAddRulesOptions(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * Each inner command class carries one method's arguments and a tag equal to the method name.
     * AddToEndSingleStrategy compares this tag to drop older commands of the same method.
     */
    inner class SetFmFmSettingsCommand(
        val fmFmSettings: FmFmSettings
    ) : ViewCommand<IFmFmSettingsView>("setFmFmSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.setFmFmSettings(fmFmSettings)
        }
    }

    inner class SetForwardTimeoutCommand(
        val forwardTimeout: Long
    ) : ViewCommand<IFmFmSettingsView>("setForwardTimeout", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.setForwardTimeout(forwardTimeout)
        }
    }

    inner class ShowFmFmSettingsLoadingErrorCommand(
        val isError: Boolean
    ) : ViewCommand<IFmFmSettingsView>("showFmFmSettingsLoadingError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.showFmFmSettingsLoadingError(isError)
        }
    }

    inner class UpdateLoadingStateCommand(
        val isLoading: Boolean
    ) : ViewCommand<IFmFmSettingsView>("updateLoadingState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.updateLoadingState(isLoading)
        }
    }

    /**
     * Unlike the value commands, this one fixes OneExecutionStateStrategy in its superclass call,
     * so it is removed once the views have received it.
     */
    inner class ShowForwardTimeoutChooserDialogCommand(
        val currentForwardTimeout: Long,
        val forwardTimeoutRange: IntRange
    ) : ViewCommand<IFmFmSettingsView>("showForwardTimeoutChooserDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.showForwardTimeoutChooserDialog(currentForwardTimeout, forwardTimeoutRange)
        }
    }

    inner class ShowSavingProgressDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmSettingsView>("showSavingProgressDialog", strategyType) {
        override fun apply(view: IFmFmSettingsView) {
            view.showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmSettingsView>("hideSavingProgressDialog", strategyType) {
        override fun apply(view: IFmFmSettingsView) {
            view.hideSavingProgressDialog()
        }
    }

    /**
     * This receives SkipStrategy from notifyForwardTimeoutSavingFailed, so it is never stored for
     * replay.
     */
    inner class NotifyForwardTimeoutSavingFailedCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmSettingsView>("notifyForwardTimeoutSavingFailed", strategyType) {
        override fun apply(view: IFmFmSettingsView) {
            view.notifyForwardTimeoutSavingFailed()
        }
    }

    /**
     * Both flags sit in one command, so replay restores the pair together rather than one flag at
     * a time.
     */
    inner class SetAddRulesOptionsCommand(
        val isAddUserRuleOptionEnabled: Boolean,
        val isAddCommonRuleOptionEnabled: Boolean
    ) : ViewCommand<IFmFmSettingsView>("setAddRulesOptions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFmFmSettingsView) {
            view.setAddRulesOptions(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
        }
    }
}
