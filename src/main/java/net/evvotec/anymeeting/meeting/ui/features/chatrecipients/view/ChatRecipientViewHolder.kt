/*
 * Fills one chat recipient row from an AttendeeItem. It loads the avatar and builds a subtitle
 * from the display name, formatted as a phone number for phone users, plus a "me" tag for the
 * current user. It shows initials only when there is no avatar and a progress bar while the
 * attendee is not connected. A tap reports the attendee to the fragment as a ChatRecipient.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view

import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientsFragment

class ChatRecipientViewHolder(
    private val binding: ListItemChatRecipientBinding,
    private val listener: MeetingChatRecipientsFragment
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttendeeItem?) {
        // A null item leaves the row's old contents and click listener in place.
        item ?: return
        val context = binding.root.context
        binding.avatar.loadAvatar(item.avatar, null, null)
        binding.statusIcon.visibility = if (item.isHost) View.VISIBLE else View.GONE

        val subtitle = buildString {
            if (item.isPhoneUser) {
                // formatNumber can return null when the text cannot be formatted, so the
                // unformatted display name is used instead.
                val formatted = PhoneNumberUtils.formatNumber(
                    item.getDisplayName(context),
                    Locale.getDefault().country
                ) ?: item.getDisplayName(context)
                append(formatted)
            } else {
                append(item.getDisplayName(context))
            }
            // Each entry is a string resource id, joined into one bracketed suffix. For example,
            // the current user gets "Name (me)".
            val status = mutableListOf<Int>()
            if (item.isCurrentUser) status.add(R.string.attendee_me)
            if (status.isNotEmpty()) {
                append(" ")
                append(status.joinToString(prefix = "(", postfix = ")") { context.getString(it) })
            }
        }
        binding.subtitleText.text = subtitle

        // initials shown when there is no avatar
        val name = item.getDisplayName(context)
        // The first character of each space-separated word is kept, and empty words from repeated
        // spaces are skipped. The result is cut to two characters, so "Ann Marie Lee" gives "AM".
        val shortName = name
            .split(" ")
            .mapNotNull { it.getOrNull(0) }
            .takeIf { it.isNotEmpty() }?.joinToString("").orEmpty().take(2)
        binding.nameText.apply {
            text = shortName
            visibility = if (item.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        binding.progressBar.visibility = if (item.isConnected) View.GONE else View.VISIBLE

        binding.root.setOnClickListener {
            // Only ids that parse as Long trigger the callback, so a row with a non-numeric id
            // does nothing when tapped.
            item?.id?.toLongOrNull()?.let { id -> listener.onAttendeeClick(ChatRecipient(id, item.name)) }
        }
    }
}
