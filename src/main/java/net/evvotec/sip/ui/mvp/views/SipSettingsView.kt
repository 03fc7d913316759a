/*
 * Declares the one call made on the SIP settings screen, with its newest value replayed.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SipSettingsView : MvpView {
    fun setShowCallStatistic(show: Boolean)
}
