/*
 * Records IStatusMessageFragmentView calls and forwards them to the views attached in mViews.
 * Every method builds a command holding its argument and runs it through
 * mViewCommands.beforeApply. It then calls the matching method on each attached view, and calls
 * afterApply only when a view was attached, so a OneExecutionStateStrategy command issued while no
 * view is attached stays queued. Queued commands are replayed through apply on views that attach
 * later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * mViewCommands.afterApply(command) is called before the views in s get each call, and again afterwards only if s holds
 * a view.
 */
class `IStatusMessageFragmentView$$State` : MvpViewState<IStatusMessageFragmentView>(),
    IStatusMessageFragmentView {

    /**
     * Editing and apply abilities use separate command classes, so the last flag of each is
     * replayed independently.
     */
    override fun updateEditStatusMessageAbility(isEnabled: Boolean) {
        val command = UpdateEditStatusMessageAbilityCommand(isEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                view.updateEditStatusMessageAbility(isEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun updateApplyAbility(isEnabled: Boolean) {
        val command = UpdateApplyAbilityCommand(isEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                view.updateApplyAbility(isEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * msgRes is assigned before beforeApply queues the command; without that step a replayed toast
     * would use the field's default of 0. With OneExecutionStateStrategy, a toast requested while
     * no view is attached is shown once, to the next view that attaches.
     */
    override fun showToast(msgRes: Int) {
        val command = ShowToastCommand(OneExecutionStateStrategy::class.java)
        command.msgRes = msgRes
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                // the requested message resource is forwarded
                view.showToast(msgRes)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Under AddToEndSingleStrategy the command stays queued after it runs, so every view that
     * attaches later starts listening again; repeated calls leave one command.
     */
    override fun startListenTextInputChanges() {
        val command = StartListenTextInputChangesCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                view.startListenTextInputChanges()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Update and clear are different command classes, and AddToEndSingleStrategy moves a repeated
     * one to the end. Update "a" then clear replays as "a" then clear, leaving an empty field; a
     * later update "b" removes the old update and replays clear then "b".
     */
    override fun updateStatusMessage(statusMessage: String) {
        val command = UpdateStatusMessageCommand(statusMessage)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                view.updateStatusMessage(statusMessage)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun clearStatusMessage() {
        val command = ClearStatusMessageCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as IStatusMessageFragmentView
                view.clearStatusMessage()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Holds the text so a replayed command writes the same message.
     */
    inner class UpdateStatusMessageCommand(val statusMessage: String) :
        ViewCommand<IStatusMessageFragmentView>("updateStatusMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).updateStatusMessage(statusMessage)
        }
    }

    /**
     * Strategy comes from the caller, which passes AddToEndSingleStrategy.
     */
    inner class StartListenTextInputChangesCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IStatusMessageFragmentView>("startListenTextInputChanges", strategy) {
        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).startListenTextInputChanges()
        }
    }

    inner class ClearStatusMessageCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IStatusMessageFragmentView>("clearStatusMessage", strategy) {
        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).clearStatusMessage()
        }
    }

    inner class UpdateApplyAbilityCommand(val isEnabled: Boolean) :
        ViewCommand<IStatusMessageFragmentView>("updateApplyAbility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).updateApplyAbility(isEnabled)
        }
    }

    inner class UpdateEditStatusMessageAbilityCommand(val isEnabled: Boolean) :
        ViewCommand<IStatusMessageFragmentView>("updateEditStatusMessageAbility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).updateEditStatusMessageAbility(isEnabled)
        }
    }

    /**
     * Unlike the other commands here, its argument is set through a mutable property after
     * construction.
     */
    inner class ShowToastCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IStatusMessageFragmentView>("showToast", strategy) {
        /**
         * Stays 0 unless showToast assigns the resource before the command is queued.
         */
        var msgRes: Int = 0

        override fun apply(mvpView: IStatusMessageFragmentView) {
            (mvpView as IStatusMessageFragmentView).showToast(msgRes)
        }
    }
}
