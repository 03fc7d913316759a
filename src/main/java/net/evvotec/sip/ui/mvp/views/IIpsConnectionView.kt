/*
 * Declares three show/hide switches for the connection screen's title area: a title with given
 * text, a connecting title, and the app title.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IIpsConnectionView : MvpView {
    fun setTitleShown(isShown: Boolean, title: CharSequence = "")
    fun setConnectingTitleShown(isShown: Boolean)
    fun setAppTitleShown(isShown: Boolean)
}
