/*
 * Declares the contact-list screen's view contract. The presenter uses it to drive error text,
 * list visibility, loading state and contact data, and to ask the view to open contact, call, chat
 * and phone-chooser screens. The strategy annotations decide which calls are remembered and
 * replayed to a view that attaches later.
 */
package net.evvotec.sip.ui.mvp.views

import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * Methods without their own annotation use this strategy, so only the latest call of each is kept
 * for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IContactsFragmentView : MvpView {
    fun setErrorViewVisible(isVisible: Boolean)
    fun setErrorViewText(text: String?)
    fun setListViewVisible(isVisible: Boolean)
    fun setListLoading(isLoading: Boolean)
    fun setContacts(contacts: Map<ListContactsGroup, List<UiContact>>, filter: ListContactsFilter)

    /**
     * Per-contact updates keep every call in order, so the replay queue grows with each update
     * instead of being replaced.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun updateContact(contact: UiContact)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateContactPresence(contact: UiContact, status: UiPresenceStatus)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateContactMessagesCount(contact: UiContact, messagesCount: Int)

    /**
     * Navigation commands run at most once, so a recreated view does not reopen these screens on
     * replay.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startContactActivity(uri: Uri)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startCallActivity(sipCallNumber: String?, dtmf: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startChatActivity(jid: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startPhoneChooser(contact: UiContact)
}
