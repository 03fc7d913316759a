/*
 * Declares the company SMS chat search screen's calls; the annotation makes AddToEndSingleStrategy
 * the default, though the state class builds openChat's command with SkipStrategy.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISearchCompanySmsChatsView : MvpView {
    fun setChats(chats: List<UiFoundChannelItem>)
    fun goBack()
    fun openChat(chatId: String)
    fun showEmptyResultViews(isVisible: Boolean)
    fun showPlaceholders()
    fun showNoQueryViews(isVisible: Boolean)
}
