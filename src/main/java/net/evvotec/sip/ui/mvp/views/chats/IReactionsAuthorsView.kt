/*
 * Reaction authors view; SingleStateStrategy on showAuthors makes each call wipe its view state's
 * queue, so only the newest list is restored when a view attaches.
 */
package net.evvotec.sip.ui.mvp.views.chats

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction

interface IReactionsAuthorsView : MvpView {
    @StateStrategyType(SingleStateStrategy::class)
    fun showAuthors(authors: List<UiMessageReaction>)
}
