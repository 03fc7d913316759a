/*
 * Fills call history rows in a RecyclerView beneath the header handled by BaseHeaderAdapter,
 * reading each row from items by content position. Binding picks a display name from the contact,
 * the phone of a blank-number record or the caller id group name. It then builds a detail line of
 * record count, phone and time, and sets call type colors, click handlers, avatar and presence.
 * Each bound contact is registered with attachWatcher and released in onViewRecycled, and the
 * listener assigned to itemActionsListener is forwarded to that watcher as well.
 */
package net.evvotec.sip.ui.adapters.callhistory

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import kotlin.properties.Delegates
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewCallsListItemBinding
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.phone
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.ui.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.mvp.model.callhistory.CallHistoryItem
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class CallHistoryAdapter(delegate: MvpDelegate?) :
    BaseHeaderAdapter<CallHistoryAdapter.ViewHolder>(delegate) {

    /**
     * Theme colors are resolved once when the holder is created and reused on every bind of that
     * holder.
     */
    class ViewHolder(val binding: ViewCallsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val textColorDefault = ContextUtils.resolveThemeColor(binding.root.context, R.attr.uiTextDefault)
        val textColorMuted = ContextUtils.resolveThemeColor(binding.root.context, R.attr.uiTextMuted)
        val textColorError = ContextUtils.resolveThemeColor(binding.root.context, R.attr.uiTextError)
    }

    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<UiContact> {
        fun onCallClick(view: View?, item: CallEntry?)
        fun onInfoClick(view: View?, item: CallEntry?)
    }

    /**
     * Every assignment to itemActionsListener, including null, is passed on to attachWatcher, so
     * the watcher and the row click handlers report to the same listener.
     */
    private val itemActionsListenerDelegate =
        Delegates.observable<IItemActionsListener?>(null) { _, _, new ->
            attachWatcher.setListener(new)
        }
    var itemActionsListener: IItemActionsListener? by itemActionsListenerDelegate

    /**
     * Assigning a new list does not notify the adapter by itself, and binding and item ids index
     * straight into it by position.
     */
    var items: List<CallHistoryItem> = emptyList()

    private val attachWatcher = ViewHolderAttachWatcher<UiContact>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewCallsListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Keyed by contact, a contact seen for the first time is stored as OFFLINE, and rows without a
     * contact also show OFFLINE.
     */
    private val statusCache = mutableMapOf<UiContact?, UiPresenceStatus>()

    override fun onBindItemViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val uiContact = item.uiContact
        uiContact?.let { attachWatcher.attachItem(holder, it) }
        val status =
            uiContact?.let { statusCache.getOrPut(it) { UiPresenceStatus.OFFLINE } }
                ?: UiPresenceStatus.OFFLINE
        // Read once per bind, so a listener set later reaches this row's click handlers only on
        // its next bind.
        val uiChatItemActionListener = itemActionsListener

        with(holder.binding) {
            val contactName = name
            val contactDetails = details
            val context = root.context

            val callEntry = item.callEntry

            var contactNameValue = uiContact?.displayName
            var isRealName = false
            // With a blank number, the phone (or formattedNumber when phone is null) becomes the
            // name, and isRealName keeps it out of the details. Otherwise the caller id group name
            // for the number is used.
            if (uiContact == null || contactNameValue == null) {
                if (callEntry.callLogRecord.number.isBlank()) {
                    isRealName = true
                    contactNameValue =
                        callEntry.callLogRecord.phone ?: callEntry.callLogRecord.formattedNumber
                } else {
                    contactNameValue =
                        CallerIdGroups.getCallerIdName(
                            context,
                            callEntry.callLogRecord.number
                        )
                }
            }

            contactName.text = contactNameValue

            // Example: three grouped records, a valid phone and a call from today give "[3], phone
            // · time", while a single record without a valid phone gives only the time.
            contactDetails.text = StringBuilder().apply {
                if (callEntry.records.size > 1) {
                    append("[")
                    append(callEntry.records.size)
                    append("]")
                }
                if (!isRealName) {
                    val phone = callEntry.callLogRecord.phone
                    if (PhoneUtils.isValidPhoneNumber(phone)) {
                        if (isNotEmpty()) {
                            append(", ")
                        }
                        append(phone)
                    }
                }
                if (isNotEmpty()) {
                    append(" · ")
                }
                append(
                    when {
                        DateUtils.isToday(
                            callEntry.callLogRecord.timestamp
                        ) -> {
                            TimeUtils.timeOrDateString(
                                callEntry.callLogRecord.timestamp, context, 1
                            )
                        }

                        // Shifting by one day catches yesterday: a call at 23:00 yesterday plus 24
                        // hours falls at 23:00 today, so the yesterday label is shown instead of a
                        // date.
                        DateUtils.isToday(
                            callEntry.callLogRecord.timestamp + DateUtils.DAY_IN_MILLIS
                        ) -> {
                            context.getString(R.string.date_yesterday)
                        }

                        else -> TimeUtils.timeOrDateString(
                            callEntry.callLogRecord.timestamp,
                            context,
                            8
                        )
                    }
                )

            }

            // Type 1 shows the outgoing icon, and type 2 shows the missed icon with the name in
            // the error color. Any other type hides the icon. Colors are set in every branch
            // because a recycled holder keeps the previous row's colors.
            when (callEntry.callLogRecord.type) {
                1 -> {
                    callType.setImageResource(R.drawable.ic_outgoing_16)
                    contactName.setTextColor(holder.textColorDefault)
                    contactDetails.setTextColor(holder.textColorMuted)
                    callType.visibility = View.VISIBLE
                }

                2 -> {
                    callType.setImageResource(R.drawable.ic_missed_16)
                    contactName.setTextColor(holder.textColorError)
                    contactDetails.setTextColor(holder.textColorMuted)
                    callType.visibility = View.VISIBLE
                }

                else -> {
                    contactName.setTextColor(holder.textColorDefault)
                    contactDetails.setTextColor(holder.textColorMuted)
                    callType.visibility = View.GONE
                }
            }

            // Handlers are cleared explicitly so a recycled row never keeps a previous row's click
            // action.
            if (uiChatItemActionListener == null) {
                infoIcon.setOnClickListener(null)
                root.setOnClickListener(null)
            } else {
                infoIcon.setOnClickListener {
                    uiChatItemActionListener.onInfoClick(it, callEntry)
                }
                // Tapping the row places a call only when formattedNumber is a valid phone number,
                // and the info icon stays clickable either way.
                if (PhoneUtils.isValidPhoneNumber(callEntry.callLogRecord.formattedNumber)) {
                    root.setOnClickListener {
                        uiChatItemActionListener.onCallClick(it, callEntry)
                    }
                } else {
                    root.setOnClickListener(null)
                }
            }
            // Without an avatar URI, the contact's icon or the default avatar is shown. With one,
            // the default serves as the placeholder.
            val avatarUrl = uiContact?.avatarUri
            if (avatarUrl == null) {
                contactListItemAvatarLayout.setAvatar(
                    uiContact?.avatarIcon ?: R.drawable.ic_main_avatar
                )
            } else {
                contactListItemAvatarLayout.setAvatar(avatarUrl, R.drawable.ic_main_avatar)
            }

            // Presence appears only for contacts with a valid jid. Otherwise it is hidden and its
            // description cleared so reused rows don't show a stale status.
            if (JidUtils.isValidJid(uiContact?.jid)) {
                contactListItemAvatarLayout.presenceHelper.presenceView.setVisibility(
                    View.VISIBLE
                )
                contactListItemAvatarLayout.setPresence(status.contactListIconRes)
                contactListItemAvatarLayout.setPresenceDescription(
                    contactListItemAvatarLayout.resources.getString(status.labelRes)
                )
            } else {
                contactListItemAvatarLayout.hidePresence()
                contactListItemAvatarLayout.setPresenceDescription("")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Pairs with attachItem in onBindItemViewHolder so the watcher drops this holder once it
        // is recycled.
        attachWatcher.detachHolder(holder)
    }

    override fun getContentCount(): Int {
        return items.size
    }

    override fun getContentItemId(position: Int): Long {
        // The id is the hash of the call log record id widened to Long, so a row keeps its id
        // while that record id stays the same.
        return items[position].callEntry.callLogRecord.id.hashCode().toLong()
    }
}
