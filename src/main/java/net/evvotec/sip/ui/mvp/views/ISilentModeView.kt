/*
 * Declares the silent mode settings screen operations a presenter drives, with each method's
 * annotation choosing the strategy its command in ISilentModeView$$State uses.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation use AddToEndSingleStrategy, so only their latest call is
 * kept for replay; the dialog calls and showEventsSelector run once, and
 * notifySettingsSavingFailed is never stored.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ISilentModeView : MvpView {
    fun showSilentModeWarning()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEventsSelector(eventsSelection: BooleanArray)
    fun setScheduleEnabled(enabled: Boolean)
    fun setSilentModeEnabled(enabled: Boolean)
    fun setSaveOptionEnabled(enabled: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()
    @StateStrategyType(SkipStrategy::class)
    fun notifySettingsSavingFailed()
    fun setScheduleDescription(scheduleDescription: String)
    fun setEventsDescription(eventsDescription: String)
    fun setSilentModeScheduleShown(shown: Boolean)
    fun updateActivityTitle(titleRes: Int)
}
