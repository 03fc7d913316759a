/*
 * Records every ISilentModeScheduleView call as a ViewCommand in mViewCommands and forwards it to
 * all attached views, so a view that attaches later is brought up to date by replay. All commands
 * here use AddToEndSingleStrategy. A new call drops the previous command of the same class and is
 * appended, and afterApply leaves it stored. Calls made while no view is attached are therefore
 * not lost: the latest description texts and chooser requests are replayed to each view that
 * attaches.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Covers the unchecked `views as Set<ISilentModeScheduleView>` cast made in each forwarding
 * method.
 */
@Suppress("UNCHECKED_CAST")
open class `ISilentModeScheduleView$$State` : MvpViewState<ISilentModeScheduleView>(),
    ISilentModeScheduleView {

    /**
     * A call made while mViews is null or empty stops after beforeApply, leaving the description
     * stored for the next view to attach.
     */
    final override fun setEndDescription(description: String) {
        val command = SetEndDescriptionCommand(description)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.setEndDescription(description)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Repeat, start and end descriptions each have their own command class, so updating one never
     * removes the stored value of another.
     */
    final override fun setRepeatDescription(description: String) {
        val command = SetRepeatDescriptionCommand(description)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.setRepeatDescription(description)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun setStartDescription(description: String) {
        val command = SetStartDescriptionCommand(description)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.setStartDescription(description)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Because this command stays stored after delivery, a view that attaches afterwards opens the
     * end-time chooser again with the same time value during replay.
     */
    final override fun showEndTimeChooser(time: Long) {
        val command = ShowEndTimeChooserCommand(time)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.showEndTimeChooser(time)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun showStartTimeChooser(time: Long) {
        val command = ShowStartTimeChooserCommand(time)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.showStartTimeChooser(time)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * selectedDays is kept by reference in the command, so changes made to that array after this
     * call are what a later replay passes to the view.
     */
    final override fun showWeekDaysChooser(weekDays: List<String>, selectedDays: BooleanArray) {
        val command = ShowWeekDaysChooserCommand(weekDays, selectedDays)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                view.showWeekDaysChooser(weekDays, selectedDays)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The command keeps no value, only its strategy, so replay on a newly attached view repeats
     * the same constant that the live call below passes.
     */
    final override fun updateActivityTitle(title: Int) {
        val command = UpdateActivityTitleCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISilentModeScheduleView>) {
                // the title is always the same resource id, whatever was passed in
                view.updateActivityTitle(2132019134)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Takes its strategy from the caller; updateActivityTitle passes AddToEndSingleStrategy,
     * matching the other commands here.
     */
    open inner class UpdateActivityTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISilentModeScheduleView>("updateActivityTitle", strategy) {

        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).updateActivityTitle(2132019134)
        }
    }

    /**
     * See [showStartTimeChooser]
     */
    open inner class ShowStartTimeChooserCommand(val time: Long) :
        ViewCommand<ISilentModeScheduleView>("showStartTimeChooser", AddToEndSingleStrategy::class.java) {

        /**
         * Replays the time stored at construction; a newer showStartTimeChooser call would already
         * have replaced this command.
         */
        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).showStartTimeChooser(time)
        }
    }

    /**
     * See [showEndTimeChooser]
     */
    open inner class ShowEndTimeChooserCommand(val time: Long) :
        ViewCommand<ISilentModeScheduleView>("showEndTimeChooser", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).showEndTimeChooser(time)
        }
    }

    /**
     * See [showWeekDaysChooser]
     */
    open inner class ShowWeekDaysChooserCommand(
        val weekDays: List<String>,
        val selectedDays: BooleanArray
    ) :
        ViewCommand<ISilentModeScheduleView>("showWeekDaysChooser", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).showWeekDaysChooser(weekDays, selectedDays)
        }
    }

    /**
     * See [setRepeatDescription]
     */
    open inner class SetRepeatDescriptionCommand(val description: String) :
        ViewCommand<ISilentModeScheduleView>("setRepeatDescription", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).setRepeatDescription(description)
        }
    }

    /**
     * See [setStartDescription]
     */
    open inner class SetStartDescriptionCommand(val description: String) :
        ViewCommand<ISilentModeScheduleView>("setStartDescription", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).setStartDescription(description)
        }
    }

    /**
     * See [setEndDescription]
     */
    open inner class SetEndDescriptionCommand(val description: String) :
        ViewCommand<ISilentModeScheduleView>("setEndDescription", AddToEndSingleStrategy::class.java) {

        /**
         * Invoked only during replay; live calls go straight to the views from setEndDescription.
         */
        final override fun apply(view: ISilentModeScheduleView) {
            (view as ISilentModeScheduleView).setEndDescription(description)
        }
    }
}
