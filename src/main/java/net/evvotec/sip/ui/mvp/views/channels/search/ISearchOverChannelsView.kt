/*
 * Channel search view with no methods; AddToEndStrategy is the default strategy for any method
 * declared here.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface ISearchOverChannelsView : MvpView
