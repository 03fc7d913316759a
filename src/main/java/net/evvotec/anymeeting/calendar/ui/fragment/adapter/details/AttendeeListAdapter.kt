/*
 * Shows a meeting's attendees, with one extra trailing row for a loading shimmer or for an error
 * with retry. getItemCount and getItemViewType both read attendees, hasProgress and hasError, and
 * onCreateViewHolder picks the layout from that type, so the three values must agree. They are
 * plain fields, so changing them doesn't redraw anything, and the caller must notify the adapter.
 * Tapping the error row's title calls the fragment's onReloadAttendees.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.facebook.shimmer.ShimmerFrameLayout

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentStateErrorBinding
import net.evvotec.anymeeting.calendar.databinding.ListItemAttendeeLargeBinding
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingAttendeesFragment
import net.evvotec.anymeeting.extensions.ui.loadAvatar

internal class AttendeeListAdapter(private val listener: MeetingAttendeesFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {

        fun onReloadAttendees()
    }

    var attendees: List<AttendeeInfo> = emptyList()

    var hasProgress: Boolean = false
    var hasError: Boolean = false

    /**
     * Three attendees with hasError give four rows, and with neither flag they give three.
     */
    override fun getItemCount() = if (!hasProgress && !hasError) {
        attendees.size
    } else {
        attendees.size + 1
    }

    /**
     * Only the last position can be a status row, and an error takes priority over progress. Every
     * other row gets the default type 0, which onCreateViewHolder builds as an attendee row.
     */
    override fun getItemViewType(position: Int) = if (position >= itemCount - 1) {
        when {
            hasError -> ErrorViewHolder.ITEM_VIEW_TYPE_ERROR
            hasProgress -> ErrorViewHolder.ITEM_VIEW_TYPE_PROGRESS
            else -> super.getItemViewType(position)
        }
    } else {
        super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ErrorViewHolder -> {
                // The error row binds no data; only its retry click is set, on each bind.
                holder.binding.titleText.setOnClickListener { listener.onReloadAttendees() }
            }
            is AttendeeViewHolder -> {
                // getOrNull turns an out-of-range position into empty text and hidden email and
                // host views instead of a crash.
                val item = attendees.getOrNull(position)
                with(holder.binding) {
                    nameText.text = item?.run {
                        // A caller without a name shows the localised call label instead.
                        if (isPhoneCallerWithoutName) {
                            root.context?.getString(R.string.call) ?: ""
                        } else {
                            name
                        }
                    }

                    emailText.text = item?.email
                    emailText.isVisible = item?.email?.isNotBlank() == true

                    // No avatar URL is passed; the attendee's name is given as both name and
                    // fallback.
                    avatarImage.loadAvatar(
                        avatarUrl = null,
                        name = item?.name,
                        fallback = item?.name
                    )

                    statusIcon.isVisible = item?.isHost == true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ErrorViewHolder.ITEM_VIEW_TYPE_ERROR -> {
                val binding =
                    FragmentStateErrorBinding.bind(layoutInflater.inflate(R.layout.fragment_state_error, parent, false))
                ErrorViewHolder(binding)
            }

            ErrorViewHolder.ITEM_VIEW_TYPE_PROGRESS -> {
                val view = layoutInflater.inflate(
                    R.layout.layout_shimmer_placeholder,
                    parent,
                    false
                )
                // The cast throws if the layout's root isn't a ShimmerFrameLayout.
                val layout = view as ShimmerFrameLayout
                // Every shimmer line of the placeholder is required
                val missingId = listOf(R.id.shimmer_line_1, R.id.shimmer_line_2, R.id.shimmer_line_3)
                    .firstOrNull { ViewBindings.findChildViewById<View>(view, it) == null }
                // Creation fails with the resource name of the first shimmer line that isn't
                // found.
                if (missingId != null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                ProgressViewHolder(layout)
            }

            else -> {
                val binding =
                    ListItemAttendeeLargeBinding.bind(layoutInflater.inflate(R.layout.list_item_attendee_large, parent, false))
                AttendeeViewHolder(binding)
            }
        }
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class AttendeeViewHolder(val binding: ListItemAttendeeLargeBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ErrorViewHolder(val binding: FragmentStateErrorBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Type 0 is left for attendee rows, so error is 1 and progress is 2.
             */
            const val initialCount: Int = 0

            const val ITEM_VIEW_TYPE_ERROR = initialCount + 1
            const val ITEM_VIEW_TYPE_PROGRESS = initialCount + 2
        }
    }
}
