/*
 * Declares the calls a presenter makes on the chats history view, and through @StateStrategyType
 * how IChatsHistoryView$$State queues each one for views attaching later. Whole-state calls such
 * as the list, progress, empty view and action mode keep only their latest copy, presence and
 * interaction updates pile up in order, a loading error resets the queue, warnings and page errors
 * are never kept, and openChat is delivered once.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

interface IChatsHistoryView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showChatsHistory(chats: List<ChatsHistoryItem>, isFirstPage: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setEmptyViewVisibility(visible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showHistoryLoadingProgress()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideHistoryLoadingProgress()

    /**
     * Resets every queued command; ShowHistoryLoadingErrorCommand is built with the same
     * SingleStateStrategy, so keep both in step.
     */
    @StateStrategyType(value = SingleStateStrategy::class)
    fun showHistoryLoadingError()

    @StateStrategyType(value = SkipStrategy::class)
    fun showHistoryLoadingWarning()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideHistoryLoadingError()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showHistorySkeletonLoading()

    @StateStrategyType(AddToEndStrategy::class)
    fun updatePresence(contactId: String, presenceStatus: UiPresenceStatus)

    /**
     * This call and updateMentions carry no annotation, while their commands in
     * IChatsHistoryView$$State use AddToEndStrategy; changing the strategy means editing both
     * places.
     */
    fun updateItemUnreadCount(chatId: String, unreadCount: Int)

    fun updateMentions(chatId: String, hasMentions: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun clearChatInteractions()

    @StateStrategyType(AddToEndStrategy::class)
    fun clearChatInteractions(chatId: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateChatInteractions(
        chatId: String,
        interactions: Collection<UiChatContact>
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(isCanTryCreateNewChat: Boolean)

    /**
     * Delivered once, so a view attaching later does not open the same chat again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openChat(chatId: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun startActionMode()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun cancelActionMode()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateActionModeTitle(count: Int)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setCompanySmsItem(companySmsItem: CompanySmsItemUi?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showNextChatPageLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideNextChatPageLoading()

    /**
     * Never queued, so only views attached at the moment of a failed page load show it.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showNextChatPageErrorLoading()
}
