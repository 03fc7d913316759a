/*
 * Dial-pad view contract with one call; every call stays queued for replay.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface IDialPadView : MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun clearHintOnClickInNumber(clearHint: Boolean)
}
