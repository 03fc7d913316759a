/*
 * Binds meeting attendees to compact preview rows showing name, email subtitle, avatar and a host
 * icon. The rows come only from attendees, with no loading or error rows, and assigning that field
 * doesn't refresh the list by itself.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.ListItemDetailsAttendeeBinding
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.extensions.ui.loadAvatar

class AttendeePreviewAdapter : RecyclerView.Adapter<AttendeePreviewAdapter.AttendeeViewHolder>() {

    var attendees: List<AttendeeInfo> = emptyList()

    override fun getItemCount(): Int = attendees.size

    override fun onBindViewHolder(holder: AttendeeViewHolder, position: Int) {
        val item = attendees.getOrNull(position)
        with(holder.binding) {
            nameText.text = item?.run {
                // A caller without a name shows the call label instead.
                if (isPhoneCallerWithoutName) {
                    root.context?.getString(R.string.call) ?: ""
                } else {
                    name
                }
            }

            // subtitleText is nullable in this binding, so where the layout lacks it both lines
            // are skipped. Otherwise it shows only for a non-blank email.
            subtitleText?.text = item?.email
            subtitleText?.isVisible = item?.email?.isNotBlank() == true

            avatarImage.loadAvatar(
                avatarUrl = null,
                name = item?.name,
                fallback = item?.name
            )

            // Hidden for non-hosts and for a missing item.
            statusIcon.isVisible = item?.isHost == true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendeeViewHolder {
        return AttendeeViewHolder(
            ListItemDetailsAttendeeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class AttendeeViewHolder(val binding: ListItemDetailsAttendeeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
