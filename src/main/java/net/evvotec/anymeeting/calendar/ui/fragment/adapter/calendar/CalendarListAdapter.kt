/*
 * Turns a list of meetings and a few state flags into RecyclerView rows of six kinds. getItemCount
 * and getItemViewType both shift positions by headerOffset, so an optional sync or not-connected
 * banner row comes first, followed by meeting rows, placeholder rows while loading, or a single
 * empty row. onCreateViewHolder builds a holder for each kind, and onBindViewHolder fills it,
 * sending clicks to the CalendarFragment passed in at construction. The state fields are plain
 * properties, so after changing them the caller must call a notify method for the list to update.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.util.Date

import net.evvotec.anymeeting.CalendarConfig
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentStateErrorBinding
import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarBinding
import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarNotConnectedBinding
import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarPlaceholderBinding
import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarSyncBinding
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.extensions.ui.setDimensionPadding
import net.evvotec.anymeeting.extensions.ui.setVisible

class CalendarListAdapter(
    private val listener: CalendarFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HISTORY_MEETING = 1
        private const val VIEW_TYPE_SCHEDULED_MEETING = 2
        private const val VIEW_TYPE_LOAD_IN_PROGRESS = 3
        private const val VIEW_TYPE_SYNC_IN_PROGRESS = 4
        private const val VIEW_TYPE_CALENDAR_NOT_CONNECTED = 5
        private const val VIEW_TYPE_EMPTY = 6

        private const val PLACEHOLDER_ITEM_COUNT = 5
    }

    init {
        // Stable ids let RecyclerView keep views matched to items across notify calls, so
        // getItemId must return the same id for the same row content.
        setHasStableIds(true)
    }

    /**
     * Setting these fields does not refresh the list by itself. Rows are typed as ScheduledMeeting
     * or HistoryMeeting; any other MeetingItem kind falls through to the loading or empty type.
     */
    var meetings: List<MeetingItem> = emptyList()
    var isLoading = false
    var isConnected = false
    var showSyncBanner = false
    var showNotConnectedBanner = false
    var filterText: String? = null
    /**
     * Compared with equals against each bound meeting; it is highlighted only on big screens, but
     * it also hides the divider of the row above it.
     */
    var selectedItem: MeetingItem? = null

    // One leading banner row when syncing or when the calendar is not connected
    val headerOffset: Int
        get() = if (showSyncBanner || (!isConnected && showNotConnectedBanner)) 1 else 0

    /**
     * Examples: banner on, 3 meetings and connected gives 1 + 4 = 5 rows; no banner, no meetings
     * and loading gives 5 placeholders; no meetings and not loading gives 1 empty row. A
     * connected, non-empty list gets one more row after its last meeting.
     */
    override fun getItemCount(): Int {
        return headerOffset + when {
            meetings.isNotEmpty() && isConnected -> meetings.size + 1
            meetings.isNotEmpty() -> meetings.size
            isLoading -> PLACEHOLDER_ITEM_COUNT
            else -> 1
        }
    }

    /**
     * Meeting rows use the item's hashCode as id; loading rows combine their view type number with
     * their position; every other row uses its view type number.
     */
    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            VIEW_TYPE_HISTORY_MEETING,
            VIEW_TYPE_SCHEDULED_MEETING -> {
                // getOrNull keeps a position past the list from throwing; that case gets id 0.
                meetings.getOrNull(position - headerOffset)?.hashCode()?.toLong() ?: 0L
            }
            // Example: the placeholder at position 2 gets id 32, so each placeholder row keeps its
            // own id.
            VIEW_TYPE_LOAD_IN_PROGRESS -> (VIEW_TYPE_LOAD_IN_PROGRESS * 10 + position).toLong()
            else -> {
                // Banner and empty rows use their view type number as id, for example 4 for the
                // sync banner.
                getItemViewType(position).toLong()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The sync check comes first, so when both banners are on, the single header row shows
            // sync.
            position < headerOffset && showSyncBanner -> VIEW_TYPE_SYNC_IN_PROGRESS
            position < headerOffset && !isConnected && showNotConnectedBanner -> VIEW_TYPE_CALENDAR_NOT_CONNECTED
            // Meeting rows index the list after the banner: with headerOffset 1, position 3 reads
            // meetings[2]. A position past the end yields null, which matches neither meeting
            // type.
            meetings.isNotEmpty() && meetings.getOrNull(position - headerOffset) is ScheduledMeeting -> {
                VIEW_TYPE_SCHEDULED_MEETING
            }
            meetings.isNotEmpty() && meetings.getOrNull(position - headerOffset) is HistoryMeeting -> {
                VIEW_TYPE_HISTORY_MEETING
            }
            // Rows that match no meeting show placeholders while loading and the empty state
            // otherwise.
            isLoading -> VIEW_TYPE_LOAD_IN_PROGRESS
            else -> VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HISTORY_MEETING,
            VIEW_TYPE_SCHEDULED_MEETING -> {
                val meetingItem = meetings.getOrNull(position - headerOffset)
                // The next item is read so that this row's divider is hidden when the row below is
                // the selected one.
                val nextItem = meetings.getOrNull(position + 1 - headerOffset)
                (holder as? CalendarMeetingViewHolder)?.apply {
                    // With selectedItem null, a non-null meeting is never counted as selected.
                    val selected = meetingItem == selectedItem
                    val nextSelected = nextItem != null && nextItem == selectedItem
                    if (meetingItem != null) {
                        bindMeetingInfo(meetingItem)
                        // Selection is only highlighted on big screens
                        val isSelected =
                            itemView.resources?.getBoolean(R.bool.is_big_screen) == true && selected
                        binding.contentLayout.isSelected = isSelected
                        // The divider shows only when this row is not highlighted and the next
                        // item is not the selected one.
                        binding.dividerView.visibility =
                            if (!isSelected && !nextSelected) View.VISIBLE else View.GONE
                        // Runs after bindMeetingInfo, which hides statusImage, so the type binding
                        // decides whether statusImage shows again.
                        bindMeetingType(meetingItem, this)
                        // Set on every bind so that a reused holder reports the item it currently
                        // shows.
                        binding.root.setOnClickListener { listener.onMeetingItemClick(meetingItem) }
                    }
                }
            }
            VIEW_TYPE_LOAD_IN_PROGRESS -> {
                (holder as? CalendarShimmerViewHolder)?.apply {
                    // Placeholders fade down the list: with 5 of them, index 0 gets alpha 1, index
                    // 2 gets 0.6 and index 4 gets 0.2. Both the index and the alpha are floored at
                    // 0.
                    val max = maxOf(0, position - headerOffset)
                    // Falls back to PLACEHOLDER_ITEM_COUNT when placeholderCount is 0, so the
                    // divisor is never 0.
                    val maxPlaceholderAlpha = if (placeholderCount > 0) placeholderCount else PLACEHOLDER_ITEM_COUNT
                    binding.root.alpha = maxOf(0f, 1f - max.toFloat() / maxPlaceholderAlpha)
                }
            }
            // The sync banner has nothing to bind.
            VIEW_TYPE_SYNC_IN_PROGRESS -> Unit
            VIEW_TYPE_CALENDAR_NOT_CONNECTED -> {
                (holder as? CalendarNotConnectedViewHolder)?.apply {
                    // Tapping the message asks the fragment to connect a calendar.
                    binding.messageText.setOnClickListener { listener.onConnectCalendar() }
                }
            }
            VIEW_TYPE_EMPTY -> {
                (holder as? CalendarEmptyViewHolder)?.apply {
                    // When connected with no meetings, the row shows the title, the general empty
                    // message and the empty icon. When not connected, it hides the title and shows
                    // the not-connected message with the broken-calendar icon.
                    val connected = isConnected
                    binding.root.setDimensionPadding(R.dimen.padding_form, 5)
                    binding.titleText.visibility = if (connected) View.VISIBLE else View.GONE
                    binding.messageText.apply {
                        if (connected) {
                            setText(R.string.meeting_list_empty_all)
                            binding.iconImage.setImageResource(R.drawable.ic_empty)
                        } else {
                            setText(R.string.meeting_list_empty_not_connected)
                            binding.iconImage.setImageResource(R.drawable.ic_calendar_broken)
                        }
                    }
                    // The listener is set even when the title is GONE, but a GONE view receives no
                    // taps, so a reload can only be triggered while connected.
                    binding.titleText.setOnClickListener { listener.reloadMeetings() }
                }
            }
        }
    }

    /**
     * Fills the fields both meeting kinds share: the title goes into descriptionText, the
     * organizer into dateText, the short start time into locationText and the duration into
     * titleText. It hides statusImage, so bindMeetingType must run after it.
     */
    private fun CalendarMeetingViewHolder.bindMeetingInfo(meeting: MeetingItem) {
        binding.descriptionText.text = meeting.meetingTitle?.resolve(binding.root.context)
        binding.statusImage.visibility = View.GONE

        val organizerName = meeting.organizerName
        binding.dateText.text = organizerName

        val startTime = meeting.startTime
        // startTime is taken as epoch milliseconds and formatted with the holder's short time
        // format.
        binding.locationText.text = timeFormat.format(Date(startTime))

        val duration = meeting.duration
        // Milliseconds split into hours and minutes. Example: 5_400_000 ms gives 1 h 30 min; 26 h
        // gives 26 h.
        val hours = duration / 3_600_000L
        val minutes = (duration / 60_000L) % 60
        // Whole hours use the hours-only string. Durations under a minute, such as 45_000 ms, give
        // 0 minutes and are shown as 1 minute through maxOf.
        val durationTitle = when {
            hours > 0 && minutes > 0 -> itemView.context.getString(
                R.string.meeting_list_duration_hours_minutes,
                hours,
                minutes
            )
            hours > 0 -> itemView.context.getString(
                R.string.meeting_list_duration_hours,
                hours
            )
            else -> itemView.context.getString(
                R.string.meeting_list_duration_minutes,
                maxOf(minutes, 1L)
            )
        }
        binding.titleText.text = durationTitle
    }

    /**
     * Styles the row by meeting kind. One holder class serves both kinds and is recycled between
     * them, so each branch sets back the text appearances, drawable saturation and visibilities
     * that the other branch changes. At the only call shown, viewHolder is the same holder as the
     * receiver.
     */
    private fun CalendarMeetingViewHolder.bindMeetingType(
        meeting: MeetingItem,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // Resource id of the end drawable on dateText, or null for none.
        val iconRes: Int?
        if (meeting is HistoryMeeting) {
            // Only past meetings this user organized get the outgoing arrow.
            iconRes = if (meeting.isOrganizer) {
                net.evvotec.anymeeting.calendar.R.drawable.ic_arrow_outgoing
            } else {
                null
            }
            // The icon goes in the end (third) slot; passing null clears any drawable left there
            // by a previous bind.
            binding.dateText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                iconRes?.let {
                    ResourcesCompat.getDrawable(
                        viewHolder.itemView.resources,
                        it,
                        viewHolder.itemView.context.theme
                    )
                },
                null
            )

            // Past meetings take the Text and Subtitle2 appearances instead of the accent and
            // headline ones that scheduled meetings use.
            CalendarMeetingViewHolder.applyTextAppearance(
                binding.locationText,
                net.evvotec.anymeeting.resources.R.attr.anymeetTextAppearanceText
            )
            CalendarMeetingViewHolder.applyTextAppearance(
                binding.descriptionText,
                net.evvotec.anymeeting.resources.R.attr.anymeetTextAppearanceSubtitle2
            )
            // Index 2 is the end drawable set above; saturation 0 turns it grey.
            binding.dateText.compoundDrawables.getOrNull(2)?.let {
                CalendarMeetingViewHolder.setDrawableSaturation(it, 0f)
            }

            // Past meetings always show the info icon, in grey.
            binding.statusImage.visibility = View.VISIBLE
            binding.statusImage.setImageResource(R.drawable.ic_info)
            CalendarMeetingViewHolder.setDrawableSaturation(binding.statusImage.drawable, 0f)

            // Past meetings have no action buttons; iconImage is shown in their place.
            binding.buttonsBinding.root.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
        } else if (meeting is ScheduledMeeting) {
            val organizer = meeting.isOrganizer
            // A meeting counts as a phone call only when this user organizes it; then timeText is
            // shown and the service icon is not.
            val isPhoneCall = organizer && meeting.isPhoneCall
            binding.timeText.setVisible(isPhoneCall)
            if (!isPhoneCall) {
                // With no meetingService, statusImage stays hidden, as bindMeetingInfo left it.
                meeting.meetingService?.let {
                    binding.statusImage.visibility = View.VISIBLE
                    binding.statusImage.setImageResource(it.icon)
                }
            }

            // A meeting is external when its type is set and differs from
            // CalendarConfig.onlineMeetingType; a null type counts as not external.
            val hasExternalMeeting = meeting.externalMeetingType?.let {
                it != CalendarConfig.onlineMeetingType
            } ?: false
            // The outgoing arrow marks meetings that are organized by this user and not external.
            iconRes = if (organizer && !hasExternalMeeting) {
                net.evvotec.anymeeting.calendar.R.drawable.ic_arrow_outgoing
            } else {
                null
            }
            binding.dateText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                iconRes?.let {
                    ResourcesCompat.getDrawable(
                        viewHolder.itemView.resources,
                        it,
                        viewHolder.itemView.context.theme
                    )
                },
                null
            )

            // The single button that stays shown for this meeting
            var actionButton: MaterialButton = binding.buttonsBinding.firstButton
            // canBeStarted enables whichever button ends up shown, whether it starts or joins.
            val isStartButtonEnabled = meeting.canBeStarted
            // Exactly one button is made visible. For organized, non-external meetings,
            // firstButton joins once the meeting has started and thirdButton starts it before
            // that; all other meetings get secondButton to join. The other two buttons become
            // INVISIBLE, which keeps their layout space, and are disabled.
            if (organizer && !hasExternalMeeting) {
                val isStarted = meeting.isStarted

                if (isStarted) {
                    binding.buttonsBinding.secondButton.apply {
                        visibility = View.INVISIBLE
                        isEnabled = false
                    }
                    binding.buttonsBinding.firstButton.apply {
                        visibility = View.VISIBLE
                        isEnabled = isStartButtonEnabled
                        setOnClickListener { listener.onJoinScheduledMeetingClick(meeting) }
                    }
                    actionButton = binding.buttonsBinding.firstButton
                    binding.buttonsBinding.thirdButton.apply {
                        visibility = View.INVISIBLE
                        isEnabled = false
                    }
                } else {
                    binding.buttonsBinding.secondButton.apply {
                        visibility = View.INVISIBLE
                        isEnabled = false
                    }
                    binding.buttonsBinding.firstButton.apply {
                        visibility = View.INVISIBLE
                        isEnabled = false
                    }
                    binding.buttonsBinding.thirdButton.apply {
                        visibility = View.VISIBLE
                        isEnabled = isStartButtonEnabled
                        setOnClickListener { listener.onStartScheduledMeetingClick(meeting) }
                    }
                    actionButton = binding.buttonsBinding.thirdButton
                }
            } else {
                binding.buttonsBinding.secondButton.apply {
                    visibility = View.VISIBLE
                    isEnabled = isStartButtonEnabled
                    setOnClickListener { listener.onJoinScheduledMeetingClick(meeting) }
                }
                actionButton = binding.buttonsBinding.secondButton
                binding.buttonsBinding.firstButton.apply {
                    visibility = View.INVISIBLE
                    isEnabled = false
                }
                binding.buttonsBinding.thirdButton.apply {
                    visibility = View.INVISIBLE
                    isEnabled = false
                }
            }
            // While the meeting is loading, the shown button ignores taps and the progress bar
            // appears.
            actionButton.isClickable = !meeting.isLoading
            binding.buttonsBinding.progressBar.visibility =
                if (meeting.isLoading) View.VISIBLE else View.GONE

            // Scheduled meetings restore the accent and headline appearances that a past-meeting
            // bind may have replaced.
            CalendarMeetingViewHolder.applyTextAppearance(
                binding.locationText,
                net.evvotec.anymeeting.resources.R.attr.anymeetTextAppearanceTextAccent
            )
            CalendarMeetingViewHolder.applyTextAppearance(
                binding.descriptionText,
                net.evvotec.anymeeting.resources.R.attr.anymeetTextAppearanceHeadlineText
            )
            // Saturation 1 restores full colour after a recycled past-meeting row greyed these
            // drawables.
            binding.descriptionText.compoundDrawables.getOrNull(2)?.let {
                CalendarMeetingViewHolder.setDrawableSaturation(it, 1f)
            }

            binding.dateText.compoundDrawables.getOrNull(2)?.let {
                CalendarMeetingViewHolder.setDrawableSaturation(it, 1f)
            }

            CalendarMeetingViewHolder.setDrawableSaturation(binding.statusImage.drawable, 1f)

            // iconImage is shown only for past meetings.
            actionButton.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
        }
    }

    /**
     * Both meeting kinds share one holder and layout, which is why bindMeetingType resets the
     * other kind's styling. Layouts are inflated with attachToRoot false because RecyclerView
     * attaches them itself. Unknown view types throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HISTORY_MEETING,
            VIEW_TYPE_SCHEDULED_MEETING -> {
                CalendarMeetingViewHolder(
                    binding = ListItemCalendarBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener = listener
                )
            }
            VIEW_TYPE_LOAD_IN_PROGRESS -> CalendarShimmerViewHolder(
                binding = ListItemCalendarPlaceholderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_SYNC_IN_PROGRESS -> CalendarSyncViewHolder(
                view = ListItemCalendarSyncBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
            VIEW_TYPE_CALENDAR_NOT_CONNECTED -> {
                CalendarNotConnectedViewHolder(
                    binding = ListItemCalendarNotConnectedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener = listener
                )
            }
            VIEW_TYPE_EMPTY -> {
                // The empty row reuses the fragment_state_error layout, inflated first and then
                // bound.
                CalendarEmptyViewHolder(
                    binding = FragmentStateErrorBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.fragment_state_error,
                                parent,
                                false
                            )
                    ),
                    listener = listener
                )
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
