/*
 * Declares one call that enables or disables the search-over-channel action on the messaging view.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IMessagingView : MvpView {
    fun setSearchOverChannelActionAvailable(isAvailable: Boolean)
}
