/*
 * Declares the call history screen's view methods and, through the annotation on each one, how the
 * generated state class queues and replays its commands.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * The interface default is AddToEndStrategy, but every method below sets its own strategy, so the
 * default applies to none of them.
 */
@StateStrategyType(AddToEndStrategy::class)
interface ICallHistoryView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun invalidateCallHistory()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCallHistory(calls: List<UICallHistory.CallHistoryItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyHistoryState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideEmptyHistoryState()

    @StateStrategyType(AddToEndStrategy::class)
    fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCallHistoryTabs(visible: Boolean)

    /**
     * OneExecution suits one-off events: a tab change or page change is applied to the view once
     * and is not part of the restored state.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onCallsTabChanged(tab: CallHistoryFragment.CallsTab)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onPageChanged()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setIsRefreshing(isRefreshing: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showFooterProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideFooterProgress()
}
