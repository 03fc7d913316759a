/*
 * Holds the binding for one join request row and the fragment that JoinRequestClickListener calls
 * for accept, decline or row clicks.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemAttendeeJoinRequestBinding
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeFragment

internal class AttendeeJoinRequestViewHolder(
    val binding: ListItemAttendeeJoinRequestBinding,
    val listener: AttendeeFragment
) : RecyclerView.ViewHolder(binding.root)
