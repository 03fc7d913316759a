package net.evvotec.sip.ui.adapters.chat

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import net.evvotec.sip.ui.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.utils.extensions.unsubscribeSafely
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Contacts are shown after headerCount header rows, so every notify call offsets the list index by
 * headerCount.
 */
abstract class ChatContactsBaseAdapter<VH : RecyclerView.ViewHolder> : BaseHeaderAdapter<VH> {
    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging
    )
    var contacts: MutableList<UiChannelContact> = ArrayList()

    private var contactsSubscription: Subscription? = null

    private var pendingContacts: MutableList<UiChannelContact>? = null

    private fun applyPendingContacts() {
        val pending = pendingContacts ?: return
        pendingContacts = null
        contactsSubscription.unsubscribeSafely()
        contacts = pending
        notifyDataSetChanged()
    }

    override fun getContentCount(): Int {
        return contacts.size
    }

    override fun getContentItemId(position: Int): Long {
        // Ids are positions, not contact identities, so after an insert or removal an id belongs
        // to a different contact.
        return position.toLong()
    }

    constructor(delegate: MvpDelegate<*>) : super(delegate, 0)

    /**
     * Finds position where to insert new contact to keep contacts correctly sorted
     * and inserts contact at that position.
     * Performs same sorting job as [sortedCopy] does but much cheaper
     * if just one contact is added at a time.
     *
     * @param contact contact to insert into [contacts] at appropriate position
     */
    protected fun insertContactSorted(contact: UiChannelContact) {
        applyPendingContacts()
        // This keeps the order only if contacts is already sorted. The contact goes before the
        // first contact that compares greater, so it lands after any equal ones. With an empty
        // list, or no greater contact, it is appended.
        for (i in contacts.indices) {
            val existing = contacts[i]
            if (existing.compareTo(contact) > 0) {
                contacts.add(i, contact)
                notifyItemInserted(headerCount + i)
                return
            }
        }
        val insertAt = contacts.size
        contacts.add(contact)
        notifyItemInserted(headerCount + insertAt)
    }

    /**
     * Returns the adapter position of the contact if it is presented in the adapter [contacts].
     *
     * @param contactJid the JID of the contact to search for.
     *
     * @return the adapter position of the contact or -1 if there is no contact with JID [contactJid].
     */
    fun indexOfContact(contactJid: String): Int {
        // An empty JID never matches and returns -1.
        if (!TextUtil.isEmpty(contactJid)) {
            for (i in contacts.indices) {
                if (contactJid == contacts[i].jid) {
                    return headerCount + i
                }
            }
        }
        return -1
    }

    /**
     * Returns copy of passed [contacts] sorted in their natural order.
     * Subclasses may re-implement this method
     * to provide their own sorting to contact collections.
     *
     * @param contacts collection to sort
     * @return new sorted list
     */
    open fun sortedCopy(contacts: Collection<UiChannelContact>): ArrayList<UiChannelContact> {
        // The copy is sorted, so the caller's collection is left untouched.
        val copy: MutableList<UiChannelContact> = contacts.toMutableList()
        copy.sort()
        return copy as ArrayList<UiChannelContact>
    }

    /**
     * Remove contact by JID if presented in adapter list.
     *
     * @param jidToRemove contact JID to find and remove.
     */
    protected fun removeContact(jidToRemove: String?) {
        applyPendingContacts()
        for (i in contacts.indices) {
            // Only the first contact with a matching JID is removed. If nothing matches, nothing
            // is notified.
            if (TextUtil.areEqual(contacts[i].jid, jidToRemove)) {
                contacts.removeAt(i)
                notifyItemRemoved(headerCount + i)
                return
            }
        }
    }

    /**
     * Sets new contacts to adapter, if old contacts are not empty,
     * uses {@link DiffUtil} to evaluate difference and apply only necessary changes.
     * Otherwise, just replaces the contacts.
     *
     * @param newContacts - new list of participants
     */
    @SuppressLint("CheckResult")
    fun setContacts(newContacts: Collection<UiChannelContact>) {
        // Both branches go through the overridable sortedCopy, so a subclass ordering also applies
        // to the first fill.
        val sortedList: MutableList<UiChannelContact> = sortedCopy(newContacts).toMutableList()
        // if there is no old contacts, we don't need to use diff algorithm
        if (contacts.isEmpty()) {
            contacts = sortedList
            // With no old rows there is nothing to animate, so a full refresh replaces the diff.
            notifyDataSetChanged()
        } else {
            // The diff runs off the main thread against copies. contacts keeps pointing at
            // the old list until the result arrives on the main thread.
            val oldContacts = ArrayList(contacts)
            val newSnapshot = ArrayList(sortedList)
            // A pending diff from an earlier call is cancelled, so only the latest call's result
            // is applied.
            contactsSubscription.unsubscribeSafely()
            pendingContacts = sortedList
            contactsSubscription = Single.fromCallable {
                DiffUtil.calculateDiff(CalculateDiffCallback(oldContacts, newSnapshot, this))
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: DiffUtil.DiffResult ->
                        pendingContacts = null
                        contacts = sortedList
                        // contacts is swapped before dispatching, so the item callbacks already
                        // see the new list sizes.
                        result.dispatchUpdatesTo(this)
                        Unit
                    },
                    { throwable -> logger.error(throwable, null) }
                )
        }
    }

    /**
     * This uses the same layout as the adapter. Header and footer rows are matched by their offset
     * from the start or the end, and content rows are compared with equals.
     */
    class CalculateDiffCallback(
        private val oldItems: List<UiChannelContact>,
        private val newItems: List<UiChannelContact>,
        private val adapter: ChatContactsBaseAdapter<*>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size + adapter.headerCount + adapter.footerCount
        }

        override fun getNewListSize(): Int {
            return newItems.size + adapter.headerCount + adapter.footerCount
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A header row matches only the same header position, and a content row never matches
            // a header row.
            if (adapter.headerCount > 0) {
                if (oldItemPosition < adapter.headerCount) {
                    return oldItemPosition == newItemPosition
                }
                if (newItemPosition < adapter.headerCount) {
                    return false
                }
            }
            if (adapter.footerCount > 0) {
                // Footer rows are matched by their offset past the content. For example, with 1
                // header, 5 old items and 3 new ones, old position 6 and new position 4 are both
                // footer 0.
                if (oldItemPosition >= adapter.headerCount + oldItems.size) {
                    return (oldItemPosition
                            - oldItems.size
                            - adapter.headerCount
                            ) == (newItemPosition
                            - newItems.size
                            - adapter.headerCount)
                }
                if (newItemPosition >= adapter.headerCount + newItems.size) {
                    return false
                }
            }
            // Identity of a content row rests entirely on UiChannelContact.equals.
            return oldItems[oldItemPosition - adapter.headerCount] ==
                    newItems[newItemPosition - adapter.headerCount]
        }

        // Texts are compared including their spans
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (adapter.headerCount > 0) {
                if (oldItemPosition < adapter.headerCount) {
                    return oldItemPosition == newItemPosition
                }
                if (newItemPosition < adapter.headerCount) {
                    return false
                }
            }
            if (adapter.footerCount > 0) {
                if (oldItemPosition >= adapter.headerCount + oldItems.size) {
                    return (oldItemPosition
                            - oldItems.size
                            - adapter.headerCount
                            ) == (newItemPosition
                            - newItems.size
                            - adapter.headerCount)
                }
                if (newItemPosition >= adapter.headerCount + newItems.size) {
                    return false
                }
            }

            // Only alternateName and phoneNumber decide whether a content row is rebound. Changes
            // to any other field alone do not trigger a rebind.
            val isAlternateNameEqual = areTextEqualIncludingSpans(
                oldItems[oldItemPosition - adapter.headerCount].displayName,
                newItems[newItemPosition - adapter.headerCount].displayName
            )

            val isPhoneNumberEqual = areTextEqualIncludingSpans(
                oldItems[oldItemPosition - adapter.headerCount].details,
                newItems[newItemPosition - adapter.headerCount].details
            )

            return isAlternateNameEqual && isPhoneNumberEqual
        }
    }
}
