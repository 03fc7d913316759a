/*
 * Holds the binding for an invited attendee row; unlike the other row holders, it takes no
 * fragment listener.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemInvitedAttendeeBinding

internal class InvitedAttendeeViewHolder(
    internal val binding: ListItemInvitedAttendeeBinding
) : RecyclerView.ViewHolder(binding.root)
