/*
 * Stores and replays calls to the contact search view so that a view attaching later catches up.
 * Each override builds a ViewCommand and passes it to mViewCommands.beforeApply so its strategy
 * can record it. It returns early when no view is attached; otherwise it calls every attached view
 * and then afterApply. The inner command classes hold the call's arguments and repeat the call in
 * apply when the state is restored to a view. The strategy set for each command decides what is
 * replayed: AddToEndSingleStrategy keeps only the latest of its kind, AddToEndStrategy keeps each
 * one, and SkipStrategy keeps none.
 */
package net.evvotec.sip.ui.mvp.views.contactsearch

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * Records each view call as a command in the view state and forwards it to the attached views.
 */
open class `IContactsSearchView$$State`
    : MvpViewState<IContactsSearchView>(), IContactsSearchView {
    // Every method here runs in the same order. It builds the command and calls mViewCommands.afterApply(command).b
    // before the view check. Only when views are attached does it call each one and then
    // mViewCommands.afterApply(command).a.
    final override fun showStartSearchInvitation() {
        // beforeApply must run before the view check so the command is stored even while no view
        // is attached; an invitation requested then is still replayed when a view attaches.
        val command = ShowStartSearchInvitationCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.showStartSearchInvitation()
        }
        // Reached only when at least one view was called; with no view attached, afterApply is
        // skipped for this command.
        mViewCommands.afterApply(command)
    }

    final override fun hideStartSearchInvitation() {
        val command = HideStartSearchInvitationCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.hideStartSearchInvitation()
        }
        mViewCommands.afterApply(command)
    }

    final override fun showSearchResults(searchResults: List<UiContact>, searchQuery: String) {
        // The constructor takes the query first, the reverse of this method's parameters, and
        // apply restores the original order. Because of AddToEndSingleStrategy, searching "a" then
        // "ab" leaves only the "ab" results to replay.
        val command = ShowSearchResultsCommand(searchQuery, searchResults)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.showSearchResults(searchResults, searchQuery)
        }
        mViewCommands.afterApply(command)
    }

    final override fun resetSearchResults(showEmpty: Boolean) {
        // showEmpty is stored so that a replay resets with the same flag as the last call.
        val command = ResetSearchResultsCommand(showEmpty)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.resetSearchResults(showEmpty)
        }
        mViewCommands.afterApply(command)
    }

    final override fun clearSearchBar() {
        val command = ClearSearchBarCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.clearSearchBar()
        }
        mViewCommands.afterApply(command)
    }

    final override fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus) {
        // The command class fixes AddToEndStrategy, which keeps every update: three presence
        // changes made while no view is attached are replayed as three calls in order.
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

    final override fun hideLoading() {
        val command = HideLoadingCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    final override fun setUnreadCounter(chatJid: String, count: Int) {
        // The command class fixes SkipStrategy, so the count is not stored, and a counter set
        // while no view is attached is lost rather than replayed.
        val command = SetUnreadCounterCommand(chatJid, count)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.setUnreadCounter(chatJid, count)
        }
        mViewCommands.afterApply(command)
    }

    final override fun showKeyboard() {
        // With SkipStrategy the keyboard request reaches only the views attached now and is never
        // replayed to a view that attaches later.
        val command = ShowKeyboardCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        val currentViews = mViews
        if (currentViews == null || currentViews.isEmpty()) {
            return
        }
        for (view in currentViews) {
            view.showKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    // The strategy is supplied by the caller; showStartSearchInvitation passes
    // AddToEndSingleStrategy.
    open inner class ShowStartSearchInvitationCommand(strategy: Class<out com.arellomobile.mvp.viewstate.strategy.StateStrategy>) :
        ViewCommand<IContactsSearchView>("showStartSearchInvitation", strategy) {
        final override fun apply(view: IContactsSearchView) {
            view.showStartSearchInvitation()
        }
    }

    open inner class HideStartSearchInvitationCommand(strategy: Class<out com.arellomobile.mvp.viewstate.strategy.StateStrategy>) :
        ViewCommand<IContactsSearchView>("hideStartSearchInvitation", strategy) {
        final override fun apply(view: IContactsSearchView) {
            view.hideStartSearchInvitation()
        }
    }

    // Unlike the commands that take a strategy parameter, this one fixes AddToEndSingleStrategy
    // itself.
    open inner class ShowSearchResultsCommand(val searchQuery: String, val searchResults: List<UiContact>) :
        ViewCommand<IContactsSearchView>("showSearchResults", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IContactsSearchView) {
            view.showSearchResults(searchResults, searchQuery)
        }
    }

    open inner class ResetSearchResultsCommand(val showEmpty: Boolean) :
        ViewCommand<IContactsSearchView>("resetSearchResults", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IContactsSearchView) {
            view.resetSearchResults(showEmpty)
        }
    }

    open inner class ClearSearchBarCommand(strategy: Class<out com.arellomobile.mvp.viewstate.strategy.StateStrategy>) :
        ViewCommand<IContactsSearchView>("clearSearchBar", strategy) {
        final override fun apply(view: IContactsSearchView) {
            view.clearSearchBar()
        }
    }

    open inner class UpdateContactPresenceCommand(val contact: UiContact, val presenceStatus: UiPresenceStatus) :
        ViewCommand<IContactsSearchView>("updateContactPresence", AddToEndStrategy::class.java) {
        final override fun apply(view: IContactsSearchView) {
            view.updateContactPresence(contact, presenceStatus)
        }
    }

    open inner class ShowKeyboardCommand(strategy: Class<out com.arellomobile.mvp.viewstate.strategy.StateStrategy>) :
        ViewCommand<IContactsSearchView>("showKeyboard", strategy) {
        final override fun apply(view: IContactsSearchView) {
            view.showKeyboard()
        }
    }

    open inner class HideLoadingCommand(strategy: Class<out com.arellomobile.mvp.viewstate.strategy.StateStrategy>) :
        ViewCommand<IContactsSearchView>("hideLoading", strategy) {
        final override fun apply(view: IContactsSearchView) {
            view.hideLoading()
        }
    }

    // chatJid and unreadCount hold setUnreadCounter's arguments unchanged.
    open inner class SetUnreadCounterCommand(val chatJid: String, val unreadCount: Int) :
        ViewCommand<IContactsSearchView>("setUnreadCounter", SkipStrategy::class.java) {
        final override fun apply(view: IContactsSearchView) {
            view.setUnreadCounter(chatJid, unreadCount)
        }
    }
}
