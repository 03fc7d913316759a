/*
 * Declares what the presenter of the FmFm rule editor can ask its view to show, and how each call
 * is kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion

/**
 * Unannotated methods use AddToEndSingleStrategy, so only the latest call of each kind is kept and
 * replayed to a newly attached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IFmFmEditRuleView: MvpView {
    fun setTitle(titleId: Int)

    fun setRingDurationEnabled(enabled: Boolean)

    fun setRingDuration(seconds: Long)

    fun setRule(number: String, name: String)

    fun setAutoAttendantRule(number: String, name: String)

    fun setContactSuggestions(contactSuggestions: List<ContactSuggestion>)

    fun setUserPhoneSuggestions(userPhoneSuggestions: List<UserPhoneSuggestion>)

    /**
     * Runs once and is then dropped, so a recreated view does not reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRingDurationChooserDialog(duration: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRuleError(errorResource: Int)

    /**
     * Not kept at all: the call reaches only views attached at the time.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyRuleSavingFailed()
}
