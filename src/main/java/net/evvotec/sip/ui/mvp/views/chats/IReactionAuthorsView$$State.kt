/*
 * Queues each showAuthors call as a command under AddToEndStrategy, so every call is appended and
 * none replaces an earlier one.
 */
package net.evvotec.sip.ui.mvp.views.chats

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

// Stores view commands and forwards them to the attached views.
class `IReactionAuthorsView$$State` : MvpViewState<IReactionAuthorsView>(), IReactionAuthorsView {

    inner class ShowAuthorsCommand(
        val authors: List<Any>?
    ) : ViewCommand<IReactionAuthorsView>("showAuthors", AddToEndStrategy::class.java) {

        override fun apply(view: IReactionAuthorsView) {
            view.showAuthors(authors)
        }
    }

    override fun showAuthors(authors: List<Any>?) {
        val command = ShowAuthorsCommand(authors)
        // Example: three calls made while no view is attached leave three commands queued, and a
        // view attaching later receives showAuthors three times, in call order.
        mViewCommands.beforeApply(command)
        // With no view attached the command stays queued and afterApply is skipped for this call.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showAuthors(authors)
        }
        // Under AddToEndStrategy this leaves the delivered command in the queue.
        mViewCommands.afterApply(command)
    }
}
