/*
 * Fills one attendee row from an AttendeeItem. It sets the avatar, a title made of the display
 * name (formatted as a phone number for phone users) plus any tags, and the visibility of the
 * status icons. It also wires the mute button and the row itself to the fragment. The bind
 * parameter isHost describes the viewer, while the item's own isHost flag drives the mute icon.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.evvotec.anymeeting.extensions.data.orDefault
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemAttendeeBinding
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeFragment
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem

internal class AttendeeViewHolder(
    internal val binding: ListItemAttendeeBinding,
    internal val listener: AttendeeFragment
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: AttendeeItem?, isHost: Boolean) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        with(item ?: return) {
            val avatarUrl = avatar
            // Phone users get no name or id for the avatar, only the avatar URL.
            if (isPhoneUser) {
                binding.avatar.loadAvatar(avatarUrl, null, null)
            } else {
                binding.avatar.loadAvatar(avatarUrl, name, id)
            }
            // The this qualifier is needed because, inside this block, an unqualified isHost
            // resolves to the bind parameter, not to the item's flag.
            binding.muteIcon.visibility = if (this.isHost) View.VISIBLE else View.GONE
            binding.videoIcon.visibility = if (isMobileAppUser) View.VISIBLE else View.GONE
            val title = StringBuilder()
            binding.root.apply {
                if (isPhoneUser) {
                    // If formatNumber returns null because the text cannot be formatted, the raw
                    // display name is used instead.
                    title.append(
                        PhoneNumberUtils.formatNumber(
                            getDisplayName(context),
                            Locale.getDefault().country
                        ) ?: getDisplayName(context)
                    )
                } else {
                    title.append(getDisplayName(context))
                }
                val tags = mutableListOf<Int>()
                if (isCurrentUser) {
                    tags += R.string.conference_attendee_me
                }
                // Tags are added after a space as one parenthesized, comma-separated group. For
                // example, the current user's title becomes the name, a space, and the "me" string
                // in parentheses.
                if (tags.isNotEmpty()) {
                    title.append(" ")
                    title.append(tags.joinToString(prefix = "(", postfix = ")") { context.getString(it) })
                }
            }
            binding.nameText.text = title.toString()
            // The spinner shows while the attendee is not connected, and the more button below is
            // hidden in that state.
            binding.progressBar.visibility = if (!isConnected) View.VISIBLE else View.GONE
            binding.statusIcon.visibility = if (isSharingScreen) View.VISIBLE else View.GONE
            binding.handIcon.visibility = if (!isVideoMuted) View.VISIBLE else View.GONE
            binding.pinIcon.visibility = if (handRaised.orDefault(false)) View.VISIBLE else View.GONE
            binding.moreButton.apply {
                visibility = if (isConnected) View.VISIBLE else View.GONE
                setImageResource(
                    if (isPhoneUser) {
                        R.drawable.ic_dialer
                    } else {
                        R.drawable.ic_arrow_right
                    }
                )
                // Here isHost is the bind parameter, so the button is enabled when the viewer is
                // host or the row is the viewer's own.
                isEnabled = isHost || isCurrentUser
                isSelected = !isAudioMuted
                // Activated needs both talking and unmuted, so a muted attendee who is talking
                // never shows as active.
                isActivated = isTalking && !isAudioMuted
                setOnClickListener {
                    // this@with passes the bound item, so the click reports the attendee that was
                    // bound last.
                    listener.onMicMuteClick(this@with)
                }
            }
            binding.root.apply {
                // Only a host viewer gets an enabled row, but the click listener is set in every
                // case.
                isEnabled = isHost
                setOnClickListener {
                    listener.onAttendeeClick(this@with)
                }
            }
        }
    }
}
