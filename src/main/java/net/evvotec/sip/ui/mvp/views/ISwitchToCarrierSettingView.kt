/*
 * Declares the commands for a carrier-switch setting screen: the discard dialog is shown once per
 * call, while the clear, save and phone-number states keep only their latest value for a
 * re-attached view.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ISwitchToCarrierSettingView : MvpView {
    fun showDiscardChangesDialog()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun toggleClearVisibility(clearVisible: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun toggleSaveAvailability(saveAvailable: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePhoneNumber(phoneNumber: String)
}
