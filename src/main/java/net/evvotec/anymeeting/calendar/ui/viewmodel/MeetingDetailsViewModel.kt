/*
 * Holds the state of a meeting details screen: load() turns the MeetingItem in currentItem into
 * MeetingDetails, and every displayed value is mapped from the meetingDetails LiveData. These
 * values are the title, info lines, attendees, count, history flag and the recording and notes
 * mediators. viewState separately drives the progress, error and content visibility flags. load()
 * publishes a first mapping from the item alone, then a second one that adds what the profile
 * interactor returns. User info is posted at construction and replaced after a session check.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Date
import java.util.concurrent.CancellationException
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.ui.livedata.NotesFeatureMediator
import net.evvotec.anymeeting.calendar.ui.livedata.RecordingFeatureMediator
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.calendar.ui.model.ViewState
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.logger.LoggerFactory

internal class MeetingDetailsViewModel(
    private val profileInteractor: IProfileInteractor,
    private val calendarDataMapper: UiCalendarDataMapper
) : ViewModel() {

    /**
     * Kept so that a new load() can cancel a previous one that is still active, leaving a single
     * load writing state at a time.
     */
    var loadJob: Job? = null

    val logger = LoggerFactory.createLogger("MeetingDetailsViewModel", "UI")

    /**
     * Starts from getUserInfo(); the init block replaces it with the checkSession() result when
     * that call does not throw.
     */
    val userInfo = MutableLiveData<UserInfo?>().apply {
        postValue(profileInteractor.getUserInfo())
    }

    val meetingDetails = MutableLiveData<MeetingDetails?>(null)
    val viewState = MutableLiveData(ViewState.GONE)

    val title = meetingDetails.map { it?.title }
    /**
     * Builds up to three wrapped strings: time span with duration, meeting reference, password;
     * listOfNotNull drops the null parts, so a null meeting yields an empty list.
     */
    val info = meetingDetails.map {
        val timeAndDuration = it?.let {
            val startMillis = it.startTime
            val durationMillis = it.duration
            with(calendarDataMapper) {
                val startDate = dateFormat.format(Date(startMillis))
                val startTime = timeFormat.format(Date(startMillis))
                // The end is start plus duration in milliseconds, so a 9:00 start with 5,400,000
                // ms ends at 10:30.
                val endTime = timeFormat.format(Date(startMillis + durationMillis))
                // Minutes wrap at 60, so 5,400,000 ms gives 1 h 30 min and a 25-hour span shows
                // as 25 h.
                val hours = durationMillis / 3600000
                val minutes = durationMillis / 60000 % 60
                // Duration text: hours and minutes, hours only, or minutes (at least one)
                val durationText = when {
                    hours > 0L && minutes > 0L -> StringResourceWrapper(2132018108, hours, minutes)
                    // Hours alone are used only when the remaining minutes are zero, e.g.
                    // 7,200,000 ms gives 2; anything under one minute reaches the else branch,
                    // which passes 1 rather than 0.
                    hours > 0L -> StringResourceWrapper(2132018107, hours)
                    else -> StringResourceWrapper(2132018109, maxOf(minutes, 1L))
                }
                StringResourceWrapper(
                    R.string.meeting_details_time_and_duration,
                    startDate,
                    startTime,
                    endTime,
                    durationText
                )
            }
        }
        // The code wins over the url; the url is shown only when code is null.
        listOfNotNull(
            timeAndDuration,
            it?.code?.let { uniqueId ->
                StringResourceWrapper(
                    R.string.meeting_details_id_format,
                    uniqueId
                )
            } ?: it?.url?.let { url ->
                StringResourceWrapper(
                    R.string.meeting_details_link_format,
                    url
                )
            },
            it?.password?.let { password ->
                StringResourceWrapper(
                    R.string.meeting_details_password_format,
                    password
                )
            }
        )
    }

    val attendees = meetingDetails.map { meetingInfo ->
        meetingInfo?.attendees
            ?.toList()
            // Hosts go first, then registered users, then phone participants
            ?.sortedWith(attendeeOrder)
            ?.take(6) // Show up to 6 participants
            .orEmpty()
    }

    /**
     * Null when there are no details or the count is zero or negative, otherwise the count as
     * text.
     */
    val attendeesCount = meetingDetails.map { meetingInfo ->
        meetingInfo?.attendeesCount
            ?.takeIf { it > 0 }
            ?.toString()
    }
    /**
     * Without details the meeting is treated as not a history meeting.
     */
    val isHistoryMeeting = meetingDetails.map { meetingInfo ->
        meetingInfo?.isHistoryMeeting ?: false
    }

    /**
     * Both sources map the same meetingDetails, so the mediator sees updates from each mapping
     * that load() posts.
     */
    val recordingFeatureMediator = RecordingFeatureMediator(
        visibilitySource = meetingDetails.map { meetingInfo ->
            meetingInfo?.recordingVisibilityStatus
        },
        loadingSource = meetingDetails.map { meetingInfo ->
            meetingInfo?.recordingState
        }
    )

    val notesFeatureMediator = NotesFeatureMediator(
        visibilitySource = meetingDetails.map { it?.notesVisibilityStatus },
        textSource = meetingDetails.map { it?.notes }
    )

    private val notesVisibility = meetingDetails.map {
        it?.notesVisibilityStatus
    }

    /**
     * False both for an empty list and for no details, since attendees then maps to an empty list.
     */
    val hasAttendees = attendees.map { it?.isNotEmpty() ?: false }

    /**
     * LOADING shows progress over the content, FULL_RELOAD shows progress with the content hidden,
     * and GONE hides content without progress.
     */
    val progressVisible = viewState.map { it == ViewState.LOADING || it == ViewState.FULL_RELOAD }
    val errorVisible = viewState.map { it == ViewState.ERROR }
    val contentVisible = viewState.map { it != ViewState.GONE && it != ViewState.FULL_RELOAD }

    val errorMessage = MutableLiveData<Event<StringWrapper>>()

    val actionEvent = MutableLiveData<Event<StringWrapper>>()

    val refreshEvent = MutableLiveData<Event<String>>()

    val dismissEvent = MutableLiveData<Event<String>>()

    val retryEvent = MutableLiveData<Event<MeetingDetails>>()


    /**
     * Must be set before load(); when it is null, load() ends in ERROR without posting details.
     */
    var currentItem: MeetingItem? = null

    /**
     * runCatching swallows any failure of checkSession(), so the value posted at construction
     * stays.
     */
    init {
        viewModelScope.launch {
            runCatching {
                userInfo.postValue(profileInteractor.checkSession())
            }
        }
    }

    fun load() {
        // Stops an earlier load so that its later posts cannot overwrite this one's results.
        loadJob?.takeIf { it.isActive }?.cancel()
        loadJob = viewModelScope.launch {
            viewState.value = ViewState.LOADING
            try {
                val loadedMeeting = currentItem ?: run {
                    viewState.value = ViewState.ERROR
                    return@launch
                }
                // Shows the item's own data at once, before the interactor call below returns.
                meetingDetails.postValue(calendarDataMapper.toMeetingDetails(loadedMeeting, null))

                // A null result keeps the first mapping and still ends in SUCCESS; the isActive
                // check stops a cancelled load from posting over a newer one.
                profileInteractor.deleteMeeting(loadedMeeting)?.let { fullInfo ->
                    if (!isActive) return@launch
                    meetingDetails.postValue(calendarDataMapper.toMeetingDetails(loadedMeeting, fullInfo))
                }
                viewState.value = ViewState.SUCCESS

            } catch (e: CancellationException) {
                // ignore
            } catch (e: IOException) {
                // Only I/O failures emit a message; a cancelled load leaves viewState untouched
                // because the replacing load sets LOADING itself.
                errorMessage.postEvent(StringResourceWrapper(R.string.error_connection_general))
                viewState.value = ViewState.ERROR
            } catch (e: Exception) {
                // Any other failure shows the error state without a message.
                viewState.value = ViewState.ERROR
            }
        }
    }


    companion object

}
