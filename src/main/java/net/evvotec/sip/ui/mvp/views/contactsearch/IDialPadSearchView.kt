/*
 * Declares the three calls a dial pad search screen accepts: resetting results, showing results
 * with a query and a nullable Pattern, and updating a contact's presence.
 */
package net.evvotec.sip.ui.mvp.views.contactsearch

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import java.util.regex.Pattern

interface IDialPadSearchView : MvpView {
    fun resetSearchResults()
    fun showSearchResults(list: List<UiContact>, searchQuery: String, pattern: Pattern?)
    fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus)
}
