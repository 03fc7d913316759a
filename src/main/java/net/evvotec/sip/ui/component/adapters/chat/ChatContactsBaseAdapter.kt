/*
 * Holds a sorted contact list shown after the header rows. A whole new list is installed through a
 * background DiffUtil pass, while single contacts are inserted or removed in place. updateContacts
 * sorts its input, records it as pendingContacts and diffs it against the current list on the
 * computation scheduler, then swaps the list and dispatches the changes on the main thread. Insert
 * and remove first call applyPendingContacts, which cancels that diff and installs the pending
 * list with a full refresh. Every position reported to RecyclerView is offset by headerCount.
 */
package net.evvotec.sip.ui.component.adapters.chat

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class ChatContactsBaseAdapter<VH : RecyclerView.ViewHolder>(delegate: MvpDelegate<*>) :
    BaseHeaderAdapter<VH>(delegate, "0") {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging
    )

    var contacts = ArrayList<UiChannelContact>()
        private set
    private var diffSubscription: Subscription? = null

    /**
     * The list a running diff will install. Insert and remove apply it first, so their change is
     * made on the newest list and is not overwritten when the diff lands. So the lists a running
     * diff reads are never changed.
     */
    private var pendingContacts: ArrayList<UiChannelContact>? = null

    private fun applyPendingContacts() {
        val pending = pendingContacts ?: return
        pendingContacts = null
        diffSubscription.unsubscribeQuietly()
        // A copy, since the cancelled diff may still be reading the pending list.
        contacts = ArrayList(pending)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter position, not the list index: with headerCount 1, a match at index 0
     * yields 1. An empty jid or no match gives NO_POSITION.
     */
    fun findContactPosition(contactJid: String): Int {
        if (!TextUtil.isEmpty(contactJid)) {
            contacts.forEachIndexed { position, contact ->
                if (contactJid == contact.jid) {
                    return headerCount + position
                }
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Ensures proper order of items
     */
    open fun toSortedList(contacts: Collection<UiChannelContact>): ArrayList<UiChannelContact> =
        ArrayList(contacts).apply { sort() }

    /**
     * Removes only the first contact whose jid matches. Returning right after removeAt stops the
     * iteration from going on over the shortened list.
     */
    fun removeContact(contact: String?) {
        applyPendingContacts()
        contacts.forEachIndexed { position, item ->
            if (TextUtil.contentEquals(item.jid, contact)) {
                contacts.removeAt(position)
                notifyItemRemoved(position + headerCount)
                return
            }
        }
    }

    fun updateContacts(contacts: Collection<UiChannelContact>) {
        val newContacts = ArrayList(toSortedList(contacts))

        // With nothing shown yet there is nothing to animate, so the list is installed directly
        // without a diff.
        if (this.contacts.isEmpty()) {
            this.contacts = newContacts
            notifyDataSetChanged()
            return
        }

        // applyPendingContacts replaces contacts with a copy rather than editing this object, so
        // the two lists captured for the background diff stay unchanged while it runs.
        val oldContacts = this.contacts
        // A newer update replaces an unfinished diff, whose result would otherwise land with an
        // outdated list.
        diffSubscription.unsubscribeQuietly()
        pendingContacts = newContacts

        diffSubscription = Single
            .fromCallable { DiffUtil.calculateDiff(ContactsDiffCallback(oldContacts, this, newContacts)) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    pendingContacts = null
                    // The list is swapped before dispatch so that getContentCount already reports
                    // the new size when RecyclerView processes the change events.
                    this.contacts = newContacts
                    // Update contact count only after diff calculation
                    it.dispatchUpdatesTo(this)
                },
                { throwable -> logger.error(throwable, null) }
            )
    }

    override fun getContentCount() = contacts.size

    /**
     * Ids are positions, so an id follows a row slot rather than a contact.
     */
    override fun getContentItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inserts before the first contact that compares greater, so a contact equal to existing ones
     * goes after them; if none is greater, it is appended. Example: inserting B into [A, C] places
     * it at index 1 and notifies position 1 + headerCount.
     */
    fun insertContactSorted(contact: UiChannelContact) {
        applyPendingContacts()
        for (index in contacts.indices) {
            if (contacts[index].compareTo(contact) > 0) {
                contacts.add(index, contact)
                notifyItemInserted(index + headerCount)
                return
            }
        }
        contacts.add(contact)
        notifyItemInserted(contacts.size - 1 + headerCount)
    }
}
