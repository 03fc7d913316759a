package net.evvotec.sip.ui.mvp.views.channels.search

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * OneExecutionStateStrategy is the default strategy for this view's commands that declare no
 * strategy of their own.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface IFoundContactsChannelsView : IBaseChannelSearchView {
}
