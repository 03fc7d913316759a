/*
 * Declares the calls a contact search screen accepts, covering the invitation, results, presence,
 * unread counts, loading and the keyboard. IContactsSearchView$$State records these calls as
 * commands and sets each call's replay strategy.
 */
package net.evvotec.sip.ui.mvp.views.contactsearch

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

interface IContactsSearchView : MvpView {

    fun showStartSearchInvitation()

    fun hideStartSearchInvitation()

    fun showSearchResults(searchResults: List<UiContact>, searchQuery: String)

    fun resetSearchResults(showEmpty: Boolean)

    fun clearSearchBar()

    fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus)

    fun hideLoading()

    fun setUnreadCounter(chatJid: String, count: Int)

    fun showKeyboard()
}
