/*
 * Queues showAuthors under SingleStateStrategy, which clears every queued command before adding
 * the new one, so a view attaching later receives only the latest authors list.
 */
package net.evvotec.sip.ui.mvp.views.chats

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction

// Stores view commands and forwards them to the attached views.
class `IReactionsAuthorsView$$State` : MvpViewState<IReactionsAuthorsView>(), IReactionsAuthorsView {

    inner class ShowAuthorsCommand(
        val authors: List<UiMessageReaction>
    ) : ViewCommand<IReactionsAuthorsView>("showAuthors", SingleStateStrategy::class.java) {

        override fun apply(view: IReactionsAuthorsView) {
            view.showAuthors(authors)
        }
    }

    override fun showAuthors(authors: List<UiMessageReaction>) {
        val command = ShowAuthorsCommand(authors)
        // Example: showAuthors(a) then showAuthors(b) with no view attached leaves only the b
        // command, so an attaching view gets b once.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showAuthors(authors)
        }
        mViewCommands.afterApply(command)
    }
}
