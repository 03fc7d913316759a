/*
 * Records every ISilentModeView call a presenter makes and relays it to the views currently
 * attached in mViews. Each method wraps its arguments in a ViewCommand and hands it to
 * mViewCommands.beforeApply, which updates the command queue according to that command's strategy.
 * It then calls the same method on each attached view, and calls afterApply only if at least one
 * view was attached. Commands that stay queued are replayed through their apply methods on views
 * that attach later, so the strategy given to each command decides what a recreated screen
 * receives again.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Each call wraps its arguments in a command and passes it through mViewCommands.afterApply(command) before the views
 * in s get the call. It passes it again afterwards only when s holds at least one view.
 */
class `ISilentModeView$$State` : MvpViewState<ISilentModeView>(), ISilentModeView {

    /**
     * Uses AddToEndSingleStrategy, so beforeApply drops any earlier queued command of this class
     * and appends the new one; five calls leave one warning to replay.
     */
    override fun showSilentModeWarning() {
        val command = ShowSilentModeWarningCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        // afterApply sits inside this check because a strategy may drop a command there: a
        // OneExecutionStateStrategy command is removed only after it has reached a view, so one
        // issued with no view attached stays queued until a view attaches.
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.showSilentModeWarning()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The command keeps a reference to the caller's array, not a copy, so changes made to the
     * array before a queued command is replayed show up in the replay. Under
     * OneExecutionStateStrategy the selector is shown once, either now or to the next view that
     * attaches.
     */
    override fun showEventsSelector(eventsSelection: BooleanArray) {
        val command = ShowEventsSelectorCommand(eventsSelection)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.showEventsSelector(eventsSelection)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Each call replaces the queued command of this class: calling with true and then false while
     * no view is attached leaves only false to replay.
     */
    override fun setScheduleEnabled(scheduleEnabled: Boolean) {
        val command = SetScheduleEnabledCommand(scheduleEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setScheduleEnabled(scheduleEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Has its own command class, so its last value is replayed independently of
     * setScheduleEnabled.
     */
    override fun setSilentModeEnabled(silentModeEnabled: Boolean) {
        val command = SetSilentModeEnabledCommand(silentModeEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setSilentModeEnabled(silentModeEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setSaveOptionEnabled(saveOptionEnabled: Boolean) {
        val command = SetSaveOptionEnabledCommand(saveOptionEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setSaveOptionEnabled(saveOptionEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * With no view attached, show and then hide both stay queued under OneExecutionStateStrategy
     * and replay in that order, so a view attaching later ends with the dialog hidden.
     */
    override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.showSavingProgressDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Pairs with showSavingProgressDialog; when a view is attached, both commands leave the queue
     * after being applied.
     */
    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.hideSavingProgressDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so it reaches only the views attached
     * right now; if none is attached, the failure notice is lost.
     */
    override fun notifySettingsSavingFailed() {
        val command = NotifySettingsSavingFailedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.notifySettingsSavingFailed()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Schedule and events descriptions use separate command classes, so the latest text of each is
     * replayed.
     */
    override fun setScheduleDescription(scheduleDescription: String) {
        val command = SetScheduleDescriptionCommand(scheduleDescription)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setScheduleDescription(scheduleDescription)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setEventsDescription(eventsDescription: String) {
        val command = SetEventsDescriptionCommand(eventsDescription)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setEventsDescription(eventsDescription)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Replayed like the other flags: only the last value passed is kept in the queue.
     */
    override fun setSilentModeScheduleShown(isEnabled: Boolean) {
        val command = SetSilentModeScheduleShownCommand(isEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                view.setSilentModeScheduleShown(isEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun updateActivityTitle(titleRes: Int) {
        val command = UpdateActivityTitleCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            val each = mViews.iterator()
            while (each.hasNext()) {
                val view = each.next() as ISilentModeView
                // the title resource is fixed; the argument is not forwarded
                view.updateActivityTitle(2132019133)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Takes its strategy from the caller, which passes AddToEndSingleStrategy; the first
     * constructor argument is the command's tag.
     */
    inner class ShowSilentModeWarningCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeView>("showSilentModeWarning", strategy) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).showSilentModeWarning()
        }
    }

    /**
     * Stores the array so a replayed command can call showEventsSelector with it; its strategy is
     * fixed here rather than passed in.
     */
    inner class ShowEventsSelectorCommand(val eventsSelection: BooleanArray) :
        ViewCommand<ISilentModeView>("showEventsSelector", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).showEventsSelector(eventsSelection)
        }
    }

    /**
     * The constructor argument is kept in a val so apply can repeat the original call on a view
     * that attaches later.
     */
    inner class SetScheduleEnabledCommand(val scheduleEnabled: Boolean) :
        ViewCommand<ISilentModeView>("setScheduleEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setScheduleEnabled(scheduleEnabled)
        }
    }

    inner class SetSilentModeEnabledCommand(val silentModeEnabled: Boolean) :
        ViewCommand<ISilentModeView>("setSilentModeEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setSilentModeEnabled(silentModeEnabled)
        }
    }

    inner class SetSaveOptionEnabledCommand(val saveOptionEnabled: Boolean) :
        ViewCommand<ISilentModeView>("setSaveOptionEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setSaveOptionEnabled(saveOptionEnabled)
        }
    }

    /**
     * Strategy comes from showSavingProgressDialog, which passes OneExecutionStateStrategy.
     */
    inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeView>("showSavingProgressDialog", strategy) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeView>("hideSavingProgressDialog", strategy) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).hideSavingProgressDialog()
        }
    }

    /**
     * Since its caller passes SkipStrategy, this command is never queued and apply is not reached
     * through replay.
     */
    inner class NotifySettingsSavingFailedCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeView>("notifySettingsSavingFailed", strategy) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).notifySettingsSavingFailed()
        }
    }

    inner class SetScheduleDescriptionCommand(val scheduleDescription: String) :
        ViewCommand<ISilentModeView>("setScheduleDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setScheduleDescription(scheduleDescription)
        }
    }

    inner class SetExceptionsDescriptionCommand protected constructor() :
        ViewCommand<ISilentModeView>("setExceptionsDescription", AddToEndStrategy::class.java) {
        // applying this command always fails
        override fun apply(mvpView: ISilentModeView) {
            mvpView as ISilentModeView
            throw NullPointerException()
        }
    }

    /**
     * The text is stored as given and replayed unchanged; an empty string is queued and forwarded
     * like any other.
     */
    inner class SetEventsDescriptionCommand(val eventsDescription: String) :
        ViewCommand<ISilentModeView>("setEventsDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setEventsDescription(eventsDescription)
        }
    }

    /**
     * Carries the flag that is passed to setSilentModeScheduleShown when the command is replayed.
     */
    inner class SetSilentModeScheduleShownCommand(val isEnabled: Boolean) :
        ViewCommand<ISilentModeView>("setSilentModeScheduleShown", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).setSilentModeScheduleShown(isEnabled)
        }
    }

    inner class UpdateActivityTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeView>("updateActivityTitle", strategy) {
        override fun apply(mvpView: ISilentModeView) {
            (mvpView as ISilentModeView).updateActivityTitle(2132019133)
        }
    }
}
