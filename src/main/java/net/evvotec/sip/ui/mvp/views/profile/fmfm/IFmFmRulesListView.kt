/*
 * Declares what a presenter can tell the FmFm rules list screen. Unannotated methods inherit the
 * interface's AddToEndSingleStrategy, so only the latest call of each is kept and replayed when a
 * view attaches.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import net.evvotec.sip.domain.model.settings.FmFmSettings

@StateStrategyType(AddToEndSingleStrategy::class)
interface IFmFmRulesListView : MvpView {

    fun setFmFmSettings(fmFmSettings: FmFmSettings)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    /**
     * This call is skipped rather than stored, so a failure reported while no view is attached is
     * never shown.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyRulesSavingFailed()

    fun setAddRulesOptions(isAddUserRuleOptionEnabled: Boolean, isAddCommonRuleOptionEnabled: Boolean)
}
