/*
 * Declares the calls the FmFm ring settings presenter makes on its view, and the replay strategy
 * of each.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.settings.FmFmRingSettings

/**
 * Setters default to AddToEndSingleStrategy, which keeps the latest value of each for views that
 * attach later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IFmFmRingSettingsView: MvpView {
    fun setRingOrder(ringOrder: FmFmRingSettings.RingOrder)

    fun setRingDurationEnabled(enabled: Boolean)

    fun setRingDuration(seconds: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRingDurationChooserDialog(duration: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    /**
     * With SkipStrategy, the failure reaches only views attached when it is reported.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyRingSettingsSavingFailed()
}
