/*
 * Forwards blocked-number search results and the empty-result flag to attached views. Both
 * commands use AddToEndSingleStrategy, so while no view is attached only the latest list and the
 * latest flag stay queued, and they are replayed when a view attaches.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi

// Each command passes its strategy before and after it reaches the attached views.
class `ISearchCallBlockingView$$State` : MvpViewState<ISearchCallBlockingView>(), ISearchCallBlockingView {

    override fun setChats(chats: List<CallBlockingUi.BlockedPhoneNumberUi>) {
        // The command keeps the caller's list object rather than a copy, so that same list object
        // is what gets replayed later.
        SetChatsCommand(chats).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.setChats(chats)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Example: showEmptyResultViews(true) then showEmptyResultViews(false) while detached leave
     * only the command holding false queued.
     */
    override fun showEmptyResultViews(isVisible: Boolean) {
        ShowEmptyResultViewsCommand(isVisible).apply {
            mViewCommands.beforeApply(this)
            // If no view is attached, the command stays queued from beforeApply and afterApply is
            // not called.
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.showEmptyResultViews(isVisible)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetChatsCommand(
        val chats: List<CallBlockingUi.BlockedPhoneNumberUi>
    ) : ViewCommand<ISearchCallBlockingView>("setChats", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: ISearchCallBlockingView) {
            viewCommand.setChats(chats)
        }
    }

    inner class ShowEmptyResultViewsCommand(
        val isVisible: Boolean
    ) : ViewCommand<ISearchCallBlockingView>("showEmptyResultViews", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: ISearchCallBlockingView) {
            viewCommand.showEmptyResultViews(isVisible)
        }
    }
}
