/*
 * Declares the operations of the forward-voicemail screen and, through annotations, how each call
 * is kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views.fwdvoicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail

/**
 * Default strategy for methods without their own annotation: only the latest call of each method
 * is kept and replayed. This fits lasting state such as the list, suggestions, errors and button
 * state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IForwardVoicemailView: MvpView {

    fun close()

    fun setForwardedVoicemails(voicemails: Array<ForwardedVoicemail>)

    fun setSuggestedTokens(tokens: List<ContactTokenSuggestion>)

    fun showInputValidationError()

    fun showTokenLimitReachedError()

    fun hideInputError()

    fun setSendBtnEnabled(isEnabled: Boolean)


    /**
     * One-shot events are delivered once to an attached view, or held until one attaches, and then
     * dropped, so a reattaching view does not repeat them.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyVoicemailSentSuccessfully(count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyVoicemailSendingFailed(count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSendingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSendingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun tryCompleteInputTextAndSendAgain()

    fun tuneCompletionView(threshold: Int, tokenLimit: Int)
}
