/*
 * Declares the two calls for the incoming-call screen: closing it, and setting its title by
 * whether the call was forwarded.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IIncomingCallFragmentView : MvpView {
    fun closeScreen()
    fun setCallTitle(forwarded: Boolean)
}
