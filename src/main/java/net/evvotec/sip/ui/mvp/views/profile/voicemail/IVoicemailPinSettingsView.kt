/*
 * Declares the view contract for the voicemail PIN settings screen and, through annotations, how
 * each call is kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * setCurrentPinHint, setSaveButtonEnabled and setPin carry no annotation of their own. They use
 * this AddToEndSingleStrategy, which keeps only the latest call of each.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IVoicemailPinSettingsView: MvpView {
    fun setCurrentPinHint(hint: CharSequence)
    fun setSaveButtonEnabled(enabled: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun vibrate()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyPinUpdated()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyPinUpdateFailed()
    fun setPin(pin: CharSequence)
}
