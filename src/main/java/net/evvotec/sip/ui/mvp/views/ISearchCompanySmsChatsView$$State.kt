/*
 * Forwards search results, navigation and placeholder states for company SMS chat search to
 * attached views, queueing each call as a command first. Five of the six commands use
 * AddToEndSingleStrategy, so the queue keeps the latest call of each kind and replays it to a view
 * that attaches. openChat uses SkipStrategy and is never queued. goBack and showPlaceholders take
 * their strategy as a constructor argument, and both are given AddToEndSingleStrategy here. Every
 * method runs beforeApply, returns if no view is attached, and otherwise calls each view and then
 * afterApply.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem

// Each command passes its strategy before and after it reaches the attached views.
class `ISearchCompanySmsChatsView$$State` : MvpViewState<ISearchCompanySmsChatsView>(), ISearchCompanySmsChatsView {

    override fun setChats(chats: List<UiFoundChannelItem>) {
        SetChatsCommand(chats).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.setChats(chats)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun goBack() {
        // Because goBack is queued with AddToEndSingleStrategy, a view attaching after the call
        // still receives goBack once on replay.
        GoBackCommand(AddToEndSingleStrategy::class.java).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.goBack()
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun openChat(chatId: String) {
        // With SkipStrategy, beforeApply queues nothing, so an openChat call made while no view is
        // attached opens no chat, now or later.
        OpenChatCommand(chatId).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.openChat(chatId)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun showEmptyResultViews(isVisible: Boolean) {
        ShowEmptyResultViewsCommand(isVisible).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.showEmptyResultViews(isVisible)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Empty-result and no-query visibility are separate command classes, so each flag's latest
     * value is kept on its own; for example, showNoQueryViews(true) then
     * showEmptyResultViews(false) keeps both commands queued.
     */
    override fun showNoQueryViews(isVisible: Boolean) {
        ShowNoQueryViewsCommand(isVisible).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) {
                return
            }
            mViews.forEach {
                it.showNoQueryViews(isVisible)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun showPlaceholders() {
        // The placeholder call carries no argument, so repeated calls while detached collapse to
        // one queued command.
        ShowPlaceholdersCommand(AddToEndSingleStrategy::class.java).apply {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return
            mViews.forEach {
                it.showPlaceholders()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetChatsCommand(
        val chats: List<UiFoundChannelItem>
    ) : ViewCommand<ISearchCompanySmsChatsView>("setChats", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.setChats(chats)
        }
    }

    /**
     * The strategy comes from the caller, so goBack() decides how this command is queued.
     */
    inner class GoBackCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ISearchCompanySmsChatsView>("goBack", strategy) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.goBack()
        }
    }

    inner class OpenChatCommand(
        val chatId: String
    ) : ViewCommand<ISearchCompanySmsChatsView>("openChat", SkipStrategy::class.java) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.openChat(chatId)
        }
    }

    inner class ShowEmptyResultViewsCommand(
        val isVisible: Boolean
    ) : ViewCommand<ISearchCompanySmsChatsView>("showEmptyResultViews", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.showEmptyResultViews(isVisible)
        }
    }

    inner class ShowPlaceholdersCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ISearchCompanySmsChatsView>("showPlaceholders", strategy) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.showPlaceholders()
        }
    }

    inner class ShowNoQueryViewsCommand(
        val isVisible: Boolean
    ) : ViewCommand<ISearchCompanySmsChatsView>("showNoQueryViews", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: ISearchCompanySmsChatsView) {
            viewCommand.showNoQueryViews(isVisible)
        }
    }
}
