/*
 * Declares the status message screen operations a presenter drives; the annotations choose how
 * IStatusMessageFragmentView$$State queues each call for replay.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Every method except showToast is kept for replay, with only its latest call.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IStatusMessageFragmentView : MvpView {
    fun updateEditStatusMessageAbility(isEnabled: Boolean)
    fun updateApplyAbility(isEnabled: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(msgRes: Int)
    fun startListenTextInputChanges()
    fun clearStatusMessage()
    fun updateStatusMessage(statusMessage: String)
}
