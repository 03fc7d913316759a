/*
 * Declares what a presenter can tell the FmFm settings screen: settings and timeout values,
 * loading and error state, the timeout chooser and saving dialogs, and the add-rule options.
 * Unannotated methods use AddToEndSingleStrategy, which keeps only the latest value per method for
 * replay to a view that attaches later.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import kotlin.ranges.IntRange

import net.evvotec.sip.domain.model.settings.FmFmSettings

@StateStrategyType(AddToEndSingleStrategy::class)
interface IFmFmSettingsView : MvpView {

    fun setFmFmSettings(fmFmSettings: FmFmSettings)

    fun setForwardTimeout(forwardTimeout: Long)

    fun showFmFmSettingsLoadingError(isError: Boolean)

    fun updateLoadingState(isLoading: Boolean)

    /**
     * This runs once, so the chooser is not reopened when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showForwardTimeoutChooserDialog(
            currentForwardTimeout: Long, forwardTimeoutRange: IntRange
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    @StateStrategyType(SkipStrategy::class)
    fun notifyForwardTimeoutSavingFailed()

    fun setAddRulesOptions(isAddUserRuleOptionEnabled: Boolean, isAddCommonRuleOptionEnabled: Boolean)
}
