/*
 * Records and forwards call history screen commands so that a view attaching late, or reattaching,
 * still ends up in the right state. Each ICallHistoryView method builds a command object, lets the
 * inherited queue place it by its strategy, calls the method on every attached view, then lets the
 * queue finish with it. AddToEndSingle keeps only the newest copy of a command, AddToEnd piles
 * them up in call order, and OneExecution drops a command once it has run on a view.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

class `ICallHistoryView$$State`
    : MvpViewState<ICallHistoryView>(), ICallHistoryView {

    override fun invalidateCallHistory() {
        val command = InvalidateCallHistoryCommand(AddToEndSingleStrategy::class.java)
        // Queues the command before any view sees it, so the state is recorded even when no view
        // is attached.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, leaving the command in the
        // queue; for OneExecution commands this is what lets them run once on the next view that
        // attaches.
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.invalidateCallHistory() }

        mViewCommands.afterApply(command)
    }

    // Each call replaces any earlier UpdateCallHistoryCommand in the queue, so a reattached view
    // receives only the latest list rather than every intermediate one.
    override fun updateCallHistory(calls: List<UICallHistory.CallHistoryItem>) {
        val command = UpdateCallHistoryCommand(calls)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.updateCallHistory(calls) }

        mViewCommands.afterApply(command)
    }

    // Show and hide are separate command classes, so the queue can hold one of each; calling show,
    // hide, then show leaves the queue as hide followed by show, and a new view replays them in
    // that order and ends with the empty state shown.
    override fun showEmptyHistoryState() {
        val command = ShowEmptyHistoryStateCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showEmptyHistoryState() }

        mViewCommands.afterApply(command)
    }

    override fun hideEmptyHistoryState() {
        val command = HideEmptyHistoryStateCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.hideEmptyHistoryState() }

        mViewCommands.afterApply(command)
    }

    // Uses AddToEndStrategy, so every presence update stays queued in call order and all of them
    // are replayed to a newly attached view, with later updates for the same contact applied after
    // earlier ones.
    override fun updateContactPresence(
        contact: UiContact,
        presenceStatus: UiPresenceStatus
    ) {
        val command = UpdateContactPresenceCommand(contact, presenceStatus)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.updateContactPresence(contact, presenceStatus) }

        mViewCommands.afterApply(command)
    }

    override fun setCallHistoryTabs(visible: Boolean) {
        val command = SetCallHistoryTabsCommand(visible)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setCallHistoryTabs(visible) }

        mViewCommands.afterApply(command)
    }

    // OneExecution means a tab change reaches attached views once and is then removed, so it is
    // not replayed on reattach unless it was issued while no view was attached.
    override fun onCallsTabChanged(tab: CallHistoryFragment.CallsTab) {
        val command = OnCallsTabChangedCommand(tab)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.onCallsTabChanged(tab) }

        mViewCommands.afterApply(command)
    }

    override fun onPageChanged() {
        val command = OnPageChangedCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.onPageChanged() }

        mViewCommands.afterApply(command)
    }

    // Only the newest refresh flag survives in the queue, so setIsRefreshing(true) followed by
    // setIsRefreshing(false) replays just false.
    override fun setIsRefreshing(isRefreshing: Boolean) {
        val command = SetIsRefreshingCommand(isRefreshing)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setIsRefreshing(isRefreshing) }

        mViewCommands.afterApply(command)
    }

    // Footer progress show and hide both use OneExecution, so neither is part of the state
    // restored on reattach once it has reached a view.
    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand(
            strategy = OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showFooterProgress() }
        mViewCommands.afterApply(command)
    }

    override fun hideFooterProgress() {
        val command = HideFooterProgressCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.hideFooterProgress() }
        mViewCommands.afterApply(command)
    }

    // The strategy is a constructor argument here; the only caller in this class passes
    // OneExecutionStateStrategy.
    inner class ShowFooterProgressCommand(strategy: Class<out StateStrategy>)
        : ViewCommand<ICallHistoryView>("showFooterProgress", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.showFooterProgress()
        }
    }

    inner class HideFooterProgressCommand(strategy: Class<out StateStrategy>)
        : ViewCommand<ICallHistoryView>("hideFooterProgress", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.hideFooterProgress()
        }
    }

    inner class SetIsRefreshingCommand(
        val isRefreshing: Boolean
    ) : ViewCommand<ICallHistoryView>("setIsRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.setIsRefreshing(isRefreshing)
        }
    }

    inner class SetCallHistoryTabsCommand(
        val visible: Boolean
    ) : ViewCommand<ICallHistoryView>("setCallHistoryTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.setCallHistoryTabs(visible)
        }
    }

    inner class OnCallsTabChangedCommand(
        val tab: CallHistoryFragment.CallsTab
    ) : ViewCommand<ICallHistoryView>("onCallsTabChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.onCallsTabChanged(tab)
        }
    }

    inner class OnPageChangedCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ICallHistoryView>("onPageChanged", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.onPageChanged()
        }
    }

    // Holds both arguments so a queued presence update can be replayed with exactly the contact
    // and status it was created with.
    inner class UpdateContactPresenceCommand(
        val contact: UiContact,
        val presenceStatus: UiPresenceStatus
    ) : ViewCommand<ICallHistoryView>("updateContactPresence", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.updateContactPresence(contact, presenceStatus)
        }
    }

    inner class InvalidateCallHistoryCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ICallHistoryView>("invalidateCallHistory", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.invalidateCallHistory()
        }
    }

    // The calls list given to updateCallHistory is held by the command and passed to each view
    // again on replay.
    inner class UpdateCallHistoryCommand(
        val calls: List<UICallHistory.CallHistoryItem>
    ) : ViewCommand<ICallHistoryView>("updateCallHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.updateCallHistory(calls)
        }
    }

    inner class HideEmptyHistoryStateCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ICallHistoryView>("hideEmptyHistoryState", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.hideEmptyHistoryState()
        }
    }

    inner class ShowEmptyHistoryStateCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ICallHistoryView>("showEmptyHistoryState", strategy) {
        override fun apply(mvpView: ICallHistoryView) {
            mvpView.showEmptyHistoryState()
        }
    }
}
