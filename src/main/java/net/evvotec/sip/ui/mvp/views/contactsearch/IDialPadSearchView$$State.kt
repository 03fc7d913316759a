/*
 * Stores and replays calls to the dial pad search view, using the same record-then-forward order
 * as the contact search state. Each override passes its command to beforeApply first, skips the
 * views when none are attached, and otherwise calls each view before afterApply. Results and
 * resets use AddToEndSingleStrategy, so only the latest of each is replayed. Presence updates use
 * AddToEndStrategy, so all of them are replayed in order.
 */
package net.evvotec.sip.ui.mvp.views.contactsearch

import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import java.util.regex.Pattern

/**
 * Records each view call as a command in the view state and forwards it to the attached views.
 */
open class `IDialPadSearchView$$State` : MvpViewState<IDialPadSearchView>(), IDialPadSearchView {
    /**
     * Same order as the contact search state. mViewCommands.afterApply(command).b runs even with no attached view, and
     * mViewCommands.afterApply(command).a runs only after all views were called.
     */
    final override fun resetSearchResults() {
        // A later reset does not drop the stored results command, since each kind is replaced only
        // by its own kind. Both stay queued and replay in call order, so the view ends in the
        // state of whichever was called last.
        val command = ResetSearchResultsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.resetSearchResults()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * pattern may be null; it is stored and passed on unchanged, including when it is null.
     */
    final override fun showSearchResults(list: List<UiContact>, searchQuery: String, pattern: Pattern?) {
        // The command keeps the list as passed, and replay hands views that same list.
        val command = ShowSearchResultsCommand(list, searchQuery, pattern)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.showSearchResults(list, searchQuery, pattern)
        }
        mViewCommands.afterApply(command)
    }

    final override fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus) {
        val command = UpdateContactPresenceCommand(contact, presenceStatus)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.updateContactPresence(contact, presenceStatus)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The fields follow the view method's parameter order (list, query, pattern), so apply passes
     * them straight through.
     */
    open inner class ShowSearchResultsCommand(val searchResults: List<UiContact>, val searchQuery: String, val pattern: Pattern?) :
        ViewCommand<IDialPadSearchView>("showSearchResults", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IDialPadSearchView) {
            (view as IDialPadSearchView).showSearchResults(searchResults, searchQuery, pattern)
        }
    }

    open inner class ResetSearchResultsCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IDialPadSearchView>("resetSearchResults", strategy) {
        final override fun apply(view: IDialPadSearchView) {
            (view as IDialPadSearchView).resetSearchResults()
        }
    }

    /**
     * Each presence update stays queued, so a view attaching later sees every change in sequence.
     */
    open inner class UpdateContactPresenceCommand(val contact: UiContact, val presenceStatus: UiPresenceStatus) :
        ViewCommand<IDialPadSearchView>("updateContactPresence", AddToEndStrategy::class.java) {
        final override fun apply(view: IDialPadSearchView) {
            (view as IDialPadSearchView).updateContactPresence(contact, presenceStatus)
        }
    }
}
