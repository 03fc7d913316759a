/*
 * Declares the calls a silent-mode schedule screen takes: description texts, week-day and time
 * choosers, and a title; the interface-wide AddToEndSingleStrategy makes each method keep only its
 * latest call for replay.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISilentModeScheduleView : MvpView {

    fun setRepeatDescription(description: String)

    fun setStartDescription(description: String)

    fun setEndDescription(description: String)

    fun showWeekDaysChooser(weekDays: List<String>, selectedDays: BooleanArray)

    fun showStartTimeChooser(time: Long)

    fun showEndTimeChooser(time: Long)

    fun updateActivityTitle(title: Int)
}
