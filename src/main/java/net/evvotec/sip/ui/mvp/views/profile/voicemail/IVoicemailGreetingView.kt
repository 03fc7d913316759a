/*
 * Declares the view contract for the voicemail greeting screen and, through annotations, how each
 * call is kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation, such as updateViews, use AddToEndSingleStrategy from here.
 * The State class passes the same strategy when it builds each method's command.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IVoicemailGreetingView: MvpView {
    fun updateViews(greetingExist: Boolean)
    /**
     * Calls annotated with OneExecutionStateStrategy are not replayed to a view that attaches
     * after they were delivered.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun switchPlayer(active: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun checkPermissionAndShowRecorder()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun stopPlayer()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showResetGreetingConfirmationDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyGreetingSaveFailed()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDismissRecorderConfirmation()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun dismissRecorderAndStopPlayer()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun dismissRecorder()
}
