/*
 * Declares what a voicemail-address screen built around a token completion field can be told to
 * do, from tuning and filling the field to error, done-button and saving feedback.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

/**
 * The interface-wide OneExecutionStateStrategy covers the three saving-dialog and failure methods,
 * which have no annotation of their own. Every other method overrides it with
 * AddToEndSingleStrategy.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IVoicemailAddressesView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun addTokensToCompletionView(suggestions: Array<ContactTokenSuggestion>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun tuneCompletionView(threshold: Int, tokenLimit: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTokenLimitReachedError()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showInputValidationError()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideInputError()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSuggestedTokens(tokens: List<ContactTokenSuggestion?>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDoneBtnEnabled(enabled: Boolean)
    fun showSavingProgressDialog()
    fun hideSavingProgressDialog()
    fun notifySettingsSavingFailed()
}
