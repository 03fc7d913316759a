/*
 * Screen contract for editing the calling-network phone number: field content, save and clear
 * controls, error notices, and progress and discard dialogs. State calls default to
 * AddToEndSingleStrategy. The notices use SkipStrategy and are never replayed, and the dialog
 * calls use OneExecutionStateStrategy and reach a view once.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ICallingNetworkSettingView : MvpView {
    fun updatePhoneNumber(phoneNumber: String?)
    fun toggleSaveAvailability(available: Boolean)
    fun toggleClearVisibility(shown: Boolean)

    @StateStrategyType(value = SkipStrategy::class)
    fun notifySettingsSavingFailed()

    @StateStrategyType(value = SkipStrategy::class)
    fun notifyInvalidPhoneNumber()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDiscardChangesDialog()
}
