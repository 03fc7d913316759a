/*
 * Shows the contacts picked so far, each with an action icon that passes its contact to callback.
 * The list is changed in three ways. calculateDiff compares two lists and onDiffCalculated
 * installs the new one and dispatches the changes. applyPendingContacts cancels the stored
 * subscription and installs pendingContacts with a full refresh. onDiffError logs and refreshes
 * the current list. contacts, pendingContacts and subscription are shared by these paths, and each
 * one replaces contacts as a whole rather than editing it. onCreateViewHolder checks that the
 * layout has every required child before it builds a holder.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Subscription

@StabilityInferred(parameters = 0)
class SmsChannelProvisionalContactsAdapter(private val callback: (ProvisionalSmsChannelContact) -> Unit) :
    RecyclerView.Adapter<SmsChannelProvisionalContactsAdapter.ViewHolder>() {

    /**
     * Assigned from outside; applyPendingContacts is the only method here that unsubscribes it.
     */
    var subscription: Subscription? = null
    /**
     * The list rows are bound from; positions given to bind and to diff dispatch index into it.
     */
    var contacts = arrayListOf<ProvisionalSmsChannelContact>()

    /**
     * The list a running diff will install. Add and remove apply it first, so their change is
     * made on the newest list and is not overwritten when the diff lands.
     */
    var pendingContacts: ArrayList<ProvisionalSmsChannelContact>? = null

    /** Installs a copy, since the cancelled diff may still be reading the pending list. */
    fun applyPendingContacts() {
        // Returns without touching contacts or the subscription when no list is pending.
        val pending = pendingContacts ?: return
        pendingContacts = null
        // Unsubscribing first keeps the stored work from delivering a result after this list is
        // installed.
        subscription.unsubscribeQuietly()
        contacts = ArrayList(pending)
        // A full refresh is needed because no diff between the old contacts and the pending list
        // exists.
        notifyDataSetChanged()
    }

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.GroupMMS)

    /**
     * Runs synchronously, and its cost grows with both list sizes. Items match by equals, contents
     * by displayName and lookupKey. For old [A, B] and new [B], DiffUtil reports one removal at
     * position 0.
     */
    fun calculateDiff(
        oldContacts: List<ProvisionalSmsChannelContact>,
        newContacts: List<ProvisionalSmsChannelContact>
    ): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldContacts.size
        override fun getNewListSize() = newContacts.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldContacts[oldItemPosition] == newContacts[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldContacts[oldItemPosition].displayName == newContacts[newItemPosition].displayName &&
                oldContacts[oldItemPosition].lookupKey == newContacts[newItemPosition].lookupKey
    })

    /**
     * contacts is swapped before dispatching, since RecyclerView may rebind from it during the
     * dispatch. The diff must have been computed from the previous contacts to newContacts, or
     * positions will not line up. The list is stored as given, not copied.
     */
    fun onDiffCalculated(newContacts: ArrayList<ProvisionalSmsChannelContact>, diff: DiffUtil.DiffResult) {
        pendingContacts = null
        contacts = newContacts
        diff.dispatchUpdatesTo(this)
    }

    /** Falls back to a full refresh when the diff could not be computed. */
    fun onDiffError(error: Throwable) {
        // contacts keeps its old value and pendingContacts is left as it was; the refresh rebinds
        // every row from the old list.
        logger.logThrowable(error, null)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val contact = contacts[position]
        // A null or blank name shows the formatted phone number, or empty text when formatting
        // gives null.
        if (contact.displayName.isNullOrBlank()) {
            viewHolder.nameText.text =
                PhoneUtils.formatPhoneNumber(contact.phoneNumber) ?: ""
        } else {
            // Trims characters up to and including space, then keeps text before the first space.
            // For example, "  Ann Lee " becomes "Ann".
            var firstName: String = contact.displayName.trim { it <= ' ' }
            if (firstName.indexOf(' ') > 0) {
                firstName = firstName.substring(0, firstName.indexOf(' '))
            }
            viewHolder.nameText.text = firstName
        }

        viewHolder.avatar.setAvatar(contact.lookupKey, R.drawable.default_avatar)

        // The listener is set again on each bind so the callback gets the contact now in this row.
        viewHolder.actionIcon.setOnClickListener { callback(contact) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.sms_channel_selected_contact_item_provisional,
                parent,
                false
            )

        // missingId moves to the next ID after each successful lookup, so the exception names the
        // first child not found. If preview_frame and preview_icon exist but action_icon does not,
        // it names action_icon.
        var missingId = R.id.preview_frame
        val previewFrame: FrameLayout? = ViewBindings.findChildViewById(view, R.id.preview_frame)
        if (previewFrame != null) {
            missingId = R.id.preview_icon
            val avatar: AvatarView? = ViewBindings.findChildViewById(view, R.id.preview_icon)
            if (avatar != null) {
                missingId = R.id.action_icon
                val actionIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.action_icon)
                if (actionIcon != null) {
                    missingId = R.id.name_view
                    val nameText: TextView? = ViewBindings.findChildViewById(view, R.id.name_view)
                    if (nameText != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        val holder = ViewHolder(view as LinearLayout)
                        holder.avatar = avatar
                        holder.nameText = nameText
                        holder.actionIcon = actionIcon
                        return holder
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form of the ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * All three fields are lateinit and are set by onCreateViewHolder before it returns; reading
     * one earlier throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var avatar: AvatarView

        lateinit var actionIcon: ImageView

        lateinit var nameText: TextView
    }

}
