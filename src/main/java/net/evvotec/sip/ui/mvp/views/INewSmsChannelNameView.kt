/*
 * Declares what a presenter can ask of the screen for naming a new SMS channel: enabling the
 * create action, showing or hiding a progress dialog with a message resource, and showing an
 * error.
 */
package net.evvotec.sip.ui.mvp.views

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * There is no class-level strategy, so each method sets its own. All but showError keep only their
 * latest call.
 */
interface INewSmsChannelNameView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCreateEnabled(isEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressDialog(@StringRes messageId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgressDialog()

    /**
     * One-shot, so an error is shown once and not repeated when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(@StringRes messageId: Int)
}
