/*
 * Drives a RecyclerView of calendar rows. Position 0 is always a header, followed by the meeting
 * rows, two shimmer placeholders while loading, or a single empty or error row. getItemViewType,
 * getItemCount and getItemId read the same public state with the same precedence (meetings first,
 * then loading), so they agree on the layout. Clicks from the header, meeting and empty rows all
 * go to one CalendarAdapterListener. Changing a state field triggers no refresh, so the owner must
 * notify the adapter afterwards.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Date
import net.serverdata.ringscape.R
import net.evvotec.calendar.domain.model.conference.ExternalMeetingType
import net.evvotec.calendar.ui.fragment.adapter.calendar.CalendarMeetingViewHolder.MeetingOrganizer
import net.evvotec.calendar.ui.model.ScheduledMeetingData
import net.evvotec.calendar.ui.util.extensions.setVisible

internal class CalendarListAdapter(
    private val listener: CalendarAdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids must be switched on before any RecyclerView observes the adapter, or
        // setHasStableIds throws. Running this in init guarantees that order.
        setHasStableIds(true)
    }

    var lastQuery: String? = null
    /**
     * Meeting rows fill positions 1..meetings.size. A non-empty list wins over isLoading and over
     * the empty state.
     */
    var meetings: List<ScheduledMeetingData> = emptyList()
    /**
     * Only changes the label of the header's start button.
     */
    var isMeetingActive = false
    var isLoading = false
    /**
     * When true, the empty row shows the error image and title and hides the connect action,
     * whatever canConnectCalendar says.
     */
    var hasError = false
    /**
     * Shows the connect action in the empty row only while hasError is false.
     */
    var canConnectCalendar = false
    /**
     * Toggles the header's external sync hint.
     */
    var showExternalSyncHint = false

    /**
     * Every position after 0 takes the single type chosen by the current state. For example, with
     * no meetings and isLoading true, positions 1 and 2 are both TYPE_LOADING.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        meetings.isNotEmpty() -> TYPE_MEETING
        isLoading -> TYPE_LOADING
        else -> TYPE_EMPTY
    }

    /**
     * Unknown view types throw instead of creating a blank row. The header, meeting and empty
     * holders all receive the adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_HEADER -> CalendarHeaderViewHolder(parent, listener)
        TYPE_MEETING -> CalendarMeetingViewHolder(parent, listener)
        TYPE_LOADING -> CalendarShimmerViewHolder(parent)
        TYPE_EMPTY -> CalendarEmptyViewHolder(parent, listener)
        else -> throw IllegalArgumentException("unknown view type $viewType")
    }

    /**
     * One header row plus the body. For example, three meetings give 4 items, loading with no
     * meetings gives 3, and neither gives 2.
     */
    override fun getItemCount(): Int = when {
        meetings.isNotEmpty() -> 1 + meetings.size
        isLoading -> 1 + 2
        else -> 1 + 1
    }

    /**
     * A meeting's id follows its hashCode, so a meeting whose data changes gets a new id. Shimmer
     * rows combine their view type constant with their position; other rows use the constant alone.
     */
    override fun getItemId(position: Int): Long =
        when (val type = getItemViewType(position)) {
            // Position 1 maps to meetings[0]. If the index is out of range, getOrNull yields null
            // and the id falls back to 0.
            TYPE_MEETING -> meetings.getOrNull(position - 1)?.hashCode()?.toLong() ?: 0L
            // The shimmer rows at positions 1 and 2 get ids 21 and 22, which keeps the two
            // placeholders distinct from each other.
            TYPE_LOADING -> (type * 10 + position).toLong()
            else -> type.toLong()
        }

    /**
     * Binding sets each view property on every call because holders are recycled, and a value left
     * unset would carry over from the row the holder showed before. The safe casts skip binding if
     * a holder of another class arrives.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as? CalendarHeaderViewHolder)?.run {
                when {
                    // The label depends on whether a meeting is already active. The click handlers
                    // stay as the header holder set them in init.
                    isMeetingActive -> itemView.findViewById<TextView>(R.id.startMeeting)
                        .setText(R.string.profile_enter_active)

                    else -> itemView.findViewById<TextView>(R.id.startMeeting)
                        .setText(R.string.profile_meeting_start)
                }
                itemView.findViewById<TextView>(R.id.hintExternalSync).isVisible = showExternalSyncHint
            }

            TYPE_MEETING -> (holder as? CalendarMeetingViewHolder)?.run {
                // The index is offset by one for the header. If no meeting exists at that index,
                // the holder is left unbound.
                val meeting = meetings.getOrNull(position - 1)

                if (meeting != null) {
                    // ONLINE_MEETING is not counted as external. Its organizer therefore gets the
                    // start or enter buttons, while the row still shows its own label and icon
                    // below.
                    val isExternalMeeting =
                        meeting.externalMeetingType != null && meeting.externalMeetingType != ExternalMeetingType.ONLINE_MEETING

                    // dateFormat is resolved from the holder's scope inside run. startTime is
                    // passed to Date as epoch milliseconds.
                    itemView.findViewById<TextView>(R.id.time).text =
                        dateFormat.format(Date(meeting.startTime))

                    itemView.findViewById<TextView>(R.id.duration).text = itemView.run {
                        val durationInMillis = meeting.duration
                        // Dividing by 3_600_000, and by 60_000 followed by % 60, splits the millis
                        // into whole hours and leftover minutes. For example, 5_400_000 gives 1
                        // and 30.
                        val hours = durationInMillis / 3_600_000
                        val minutes = durationInMillis / 60_000 % 60

                        // Hours with minutes use the combined string and whole hours use the
                        // hours-only string. Anything else shows minutes only, so a duration under
                        // one minute displays 0 minutes.
                        when {
                            hours > 0 && minutes > 0 ->
                                context.getString(R.string.home_calendar_duration_short_hour_min, hours, minutes)

                            hours > 0 ->
                                context.getString(R.string.home_calendar_duration_short_hour, hours)

                            else ->
                                context.getString(R.string.home_calendar_duration_short_min, minutes)
                        }
                    }

                    itemView.findViewById<TextView>(R.id.meetingTitle).text = meeting.meetingTitle

                    val nameTextView = itemView.findViewById<TextView>(R.id.name)
                    nameTextView.text = meeting.organizer

                    // The phone-call layout applies only when the user is the organizer. A
                    // non-organizer phone call falls through to the external type mapping below.
                    val isPhoneCall = meeting.isOrganizer && meeting.isPhoneCall

                    // Phone calls show the call-type label and hide the organizer label and its
                    // separator. The separator lookup is null-safe, so a layout without that view
                    // still binds.
                    itemView.findViewById<TextView>(R.id.phoneCallType).setVisible(isPhoneCall)
                    itemView.findViewById<TextView>(R.id.externalOrganizer).setVisible(isPhoneCall.not())
                    itemView.findViewById<View>(R.id.externalOrganizerSeparator)
                        ?.setVisible(isPhoneCall.not())

                    // Yields null for organizer phone calls and for a null type. Each known type
                    // maps to a fixed title and logo pair, and any other type gets a generic title
                    // with the calendar icon.
                    val meetingOrganizer: MeetingOrganizer? = when {
                        isPhoneCall -> null
                        else -> {
                            when (meeting.externalMeetingType) {
                                null -> null

                                ExternalMeetingType.ZOOM -> MeetingOrganizer(
                                    R.string.home_calendar_zoom,
                                    R.drawable.ic_logo_zoom
                                )

                                ExternalMeetingType.GOTOMEETING -> MeetingOrganizer(
                                    R.string.home_calendar_gotomeeting,
                                    R.drawable.ic_logo_gotomeeting
                                )

                                ExternalMeetingType.WEBEX -> MeetingOrganizer(
                                    R.string.home_calendar_webex,
                                    R.drawable.ic_logo_webex
                                )

                                ExternalMeetingType.TEAMS -> MeetingOrganizer(
                                    R.string.home_calendar_teams,
                                    R.drawable.ic_logo_teams
                                )

                                ExternalMeetingType.BLUE_JEANS -> MeetingOrganizer(
                                    R.string.home_calendar_bluejeans,
                                    R.drawable.ic_logo_blue_jeans
                                )

                                ExternalMeetingType.GOOGLE -> MeetingOrganizer(
                                    R.string.home_calendar_google,
                                    R.drawable.ic_googlemeet
                                )

                                // Only non-organizers reach this branch for phone calls, and it
                                // supplies a title with no icon.
                                ExternalMeetingType.PHONE_CALL -> MeetingOrganizer(
                                    R.string.home_calendar_phone_call,
                                    null
                                )

                                ExternalMeetingType.ANYMEETING -> MeetingOrganizer(
                                    R.string.home_calendar_anymeeting,
                                    R.drawable.ic_anymeeting
                                )

                                ExternalMeetingType.UNIVERGE_BLUE_MEET -> MeetingOrganizer(
                                    R.string.home_calendar_univerge_blue_meet,
                                    R.drawable.ic_univerge_blue_meet
                                )

                                ExternalMeetingType.ONLINE_MEETING -> MeetingOrganizer(
                                    R.string.home_calendar_onlinemeeting,
                                    R.drawable.ic_onlinemeeting
                                )

                                // custom external meeting
                                else -> MeetingOrganizer(
                                    R.string.home_calendar_other_external,
                                    R.drawable.ic_calendar
                                )
                            }
                        }
                    }

                    // setText returns Unit, so the let result is never null and the elvis branch
                    // runs only when no organizer was chosen. That branch clears the label and
                    // hides it and the separator, overriding the visibility set above for
                    // non-phone meetings with a null type.
                    meetingOrganizer?.let {
                        itemView.findViewById<TextView>(R.id.externalOrganizer).setText(it.title)
                    } ?: itemView.findViewById<TextView>(R.id.externalOrganizer).run {
                        text = null
                        setVisible(false)
                        itemView.findViewById<View>(R.id.externalOrganizerSeparator)?.setVisible(false)
                    }

                    // The icon is null whenever no organizer label was chosen.
                    setCompoundIcon(
                        view = itemView.findViewById(R.id.externalOrganizer),
                        icon = meetingOrganizer?.icon,
                    )

                    // own (non-external) meetings show the app logo next to the organizer
                    setCompoundIcon(
                        view = nameTextView,
                        icon = if (meeting.isOrganizer && isExternalMeeting.not()) {
                            2131231123
                        } else null
                    )

                    // In each branch exactly one of join, enter and start is configured from
                    // canBeStarted. The other two become invisible, keeping their layout space,
                    // and disabled. All three are set every time so that recycled holders do not
                    // keep earlier button state.
                    val buttonsLayout = itemView.findViewById<View>(R.id.buttonsLayout)

                    // The organizer of a non-external meeting gets enter once the meeting has
                    // started, and start before that.
                    if (meeting.isOrganizer && isExternalMeeting.not()) {
                        if (meeting.isStarted) {

                            val joinBtn = buttonsLayout.findViewById<Button>(R.id.joinBtn)
                            joinBtn.isInvisible = true
                            joinBtn.isEnabled = false

                            val enterBtn = buttonsLayout.findViewById<Button>(R.id.enterBtn)
                            enterBtn.configureButton(meeting.canBeStarted) { listener.onEnterMeeting(meeting) }

                            val startBtn = buttonsLayout.findViewById<Button>(R.id.startBtn)
                            startBtn.isInvisible = true
                            startBtn.isEnabled = false
                        } else {
                            val joinBtn = buttonsLayout.findViewById<Button>(R.id.joinBtn)
                            joinBtn.isInvisible = true
                            joinBtn.isEnabled = false

                            val enterBtn = buttonsLayout.findViewById<Button>(R.id.enterBtn)
                            enterBtn.isInvisible = true
                            enterBtn.isEnabled = false

                            val startBtn = buttonsLayout.findViewById<Button>(R.id.startBtn)
                            startBtn.configureButton(meeting.canBeStarted) { listener.onStartMeeting(meeting) }
                        }
                    } else {
                        // Everyone else, including organizers of external meetings, gets only the
                        // join button.
                        val joinBtn = buttonsLayout.findViewById<Button>(R.id.joinBtn)
                        joinBtn.configureButton(meeting.canBeStarted) { listener.onJoinMeeting(meeting) }

                        val enterBtn = buttonsLayout.findViewById<Button>(R.id.enterBtn)
                        enterBtn.isInvisible = true
                        enterBtn.isEnabled = false

                        val startBtn = buttonsLayout.findViewById<Button>(R.id.startBtn)
                        startBtn.isInvisible = true
                        startBtn.isEnabled = false
                    }
                }
            }

            TYPE_EMPTY -> (holder as? CalendarEmptyViewHolder)?.run {
                // The error state takes precedence: while hasError is true, the connect action
                // stays hidden even if canConnectCalendar is true.
                val needConnect = !hasError && canConnectCalendar
                when {
                    hasError ->
                        itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.calendar_error)

                    else ->
                        itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.calendar_empty)
                }

                when {
                    hasError -> itemView.findViewById<TextView>(R.id.text).setText(R.string.home_calendar_error_title)
                    else -> itemView.findViewById<TextView>(R.id.text).setText(R.string.home_calendar_empty_title)
                }

                itemView.findViewById<TextView>(R.id.connectCalendar).isVisible = needConnect

                // The click listener is attached again on each bind, whether or not the button is
                // visible.
                itemView.findViewById<TextView>(R.id.connectCalendar).setOnClickListener { listener.onConnectCalendarClicked() }
            }
        }
    }

    /**
     * These constants also serve as the stable ids of the header (0) and empty (3) rows, and as
     * the base of the shimmer ids.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_MEETING = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_EMPTY = 3
    }
}
