/*
 * Declares the voicemail settings view, and through its annotations decides how each call is kept
 * for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * The interface-level AddToEndSingleStrategy covers every method without its own annotation, such
 * as stopPlayer and setSaveOptionEnabled.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IVoicemailSettingsView : MvpView {

    fun setNotificationsOptionChecked(checked: Boolean)

    fun setTranscriptionOptionChecked(checked: Boolean)

    fun setVoicemailPinHint(pinHint: String)

    fun setGreetingTitleDefault()

    fun setGreetingTitleCustom()

    fun setNotificationAddressNone()

    /**
     * This annotation repeats the interface default and changes nothing.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNotificationAddresses(address: String, count: Int)

    fun updateTranscriptionLayoutVisibility(visible: Boolean)

    fun updateNotificationLayoutVisibility(visible: Boolean)

    fun setNotificationAddressesOptionEnabled(enabled: Boolean)

    fun setNotificationAttachmentsOptionEnabled(enabled: Boolean)

    fun setNotificationAttachmentsOptionChecked(checked: Boolean)

    fun showVoicemailSettingsLoadingError(error: Boolean)

    /**
     * One-shot: kept until delivered once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun switchPlayer(playing: Boolean)

    fun stopPlayer()

    fun setSaveOptionEnabled(enabled: Boolean)

    /**
     * Never queued: only views attached at the moment of the call see it.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyAboutIncorrectNotificationAddresses()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    fun updateLoadingState(loading: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun notifySettingsSavingFailed()
}
