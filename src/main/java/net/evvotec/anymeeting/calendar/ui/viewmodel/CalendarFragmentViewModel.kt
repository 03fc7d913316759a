/*
 * Holds the calendar screen's LiveData graph and launches its coroutine work. Derived streams are
 * built once at construction from three roots: userInfoData (seeded in init from the profile),
 * syncStatusData, and the meeting service exposed by serviceObserver, whose switchMaps rebind
 * whenever the service changes. Public entry points either set or post LiveData values for the
 * fragment, or launch a coroutine in viewModelScope that calls a package helper. reloadData and
 * launchJobIfInactive each keep at most one job of their kind running. Declaration order matters,
 * because each initializer reads only properties declared above it.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.fragment.QuitMeetingAction
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorMode
import net.evvotec.anymeeting.calendar.ui.livedata.ActiveMeetingMediator
import net.evvotec.anymeeting.calendar.ui.livedata.CalendarRegisterVisibilityMediator
import net.evvotec.anymeeting.calendar.ui.livedata.ErrorEventsMediator
import net.evvotec.anymeeting.calendar.ui.livedata.HistoryMeetingsMediator
import net.evvotec.anymeeting.calendar.ui.livedata.MeetingsMediator
import net.evvotec.anymeeting.calendar.ui.livedata.ScheduledMeetingsMediator
import net.evvotec.anymeeting.calendar.ui.model.UserMeetingInfo
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.PasswordDialogData
import net.evvotec.anymeeting.extensions.data.createStartOfDayCalendar
import net.evvotec.anymeeting.extensions.data.isSameDay
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper
import net.evvotec.anymeeting.meeting.ui.util.NavigationTargetObserver
import net.evvotec.logger.Analytics

/**
 * State of the calendar screen: the selected day's history and scheduled meetings, the calendar
 * connection and the meeting service. The work is done by the helper functions of this package;
 * every UI update is posted, so they may run off the main thread.
 */
class CalendarFragmentViewModel(
    val calendarDataMapper: CalendarDataMapper,
    val profileInteractor: IProfileInteractor,
    val startMeetingDataMapper: StartMeetingDataMapper,
    val meetingIntentParser: MeetingIntentParser
) : ViewModel() {

    /**
     * Its service LiveData feeds the switchMaps below, and the scheduled start, join and
     * new-meeting actions go through its runWithService.
     */
    val serviceObserver = ConferenceServiceConnectionObserver()

    /** The running start or join action; a second one is not started while it is active. */
    var startJob: Job? = null

    /** The running user-info fetch of reloadDataBody. */
    var initJob: Job? = null

    /**
     * Cancelled and replaced on each reloadData call, so only the newest selection's reload keeps
     * running.
     */
    private var reloadJob: Job? = null

    var isFirstLaunch = true

    /**
     * The start of today at construction; it is also the initial value of selectedDate, which must
     * therefore be declared after it.
     */
    var initialDate: Date = createStartOfDayCalendar().time

    var meetingJoinData: MeetingJoinData? = null

    val userInfoData = MutableLiveData<UserInfo?>()
    val userEmail = userInfoData.map(UserEmailMapper)

    val selectedDate = MutableLiveData(initialDate)
    val dateSelectorMode = MutableLiveData(DateSelectorMode.WEEK)

    val isRefreshing = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val isConfirmingSignUp = MutableLiveData(false)

    val syncStatusData = MutableLiveData<UserCalendarStatus?>()
    val showScheduleButton = syncStatusData.map(ScheduleButtonVisibility)
    val externalSyncStatusMediator = syncStatusData.map(ExternalSyncStatusPredicate(this))
    val calendarRegisterVisibilityMediator = CalendarRegisterVisibilityMediator(userInfoData, syncStatusData)

    /** The code of a meeting that has just finished; it no longer counts as active. */
    val activeMeetingData = MutableLiveData<String?>()
    /**
     * Built on the profile's own user-info LiveData rather than the userInfoData field above.
     */
    val activeMeetingMediator = ActiveMeetingMediator(profileInteractor.getUserInfoLiveData(), activeMeetingData)
    val hasActiveMeeting = activeMeetingMediator.map(HasActiveMeetingPredicate)

    /**
     * Rebinds to the new service's stream each time serviceObserver.service changes.
     */
    val openedMeetingCode: LiveData<String?> = serviceObserver.service.switchMap(OpenedMeetingCodeMapper)
    val meetingsState = serviceObserver.service.switchMap(MeetingsStateMapper)
    /**
     * Relays each value of the service's snackbar stream unchanged; the same object is exposed as
     * showMeetingSnackbar and feeds the starting filter and ScheduledMeetingsMediator.
     */
    val loadingMeetingData = MediatorLiveData<LoadingMeetingData?>().apply {
        addSource(serviceObserver.service.switchMap(MeetingSnackbarLiveDataMapper)) { value = it }
    }
    val showMeetingSnackbar: LiveData<LoadingMeetingData?> = loadingMeetingData
    val showCurrentOrNewMeetingStarting = loadingMeetingData.map(CurrentOrNewMeetingStartingFilter)

    val historyMeetingsMediator = HistoryMeetingsMediator(calendarDataMapper, userInfoData)
    val scheduledMeetingsMediator =
        ScheduledMeetingsMediator(calendarDataMapper, activeMeetingData, userInfoData, loadingMeetingData)
    /**
     * Built from the two mediators above, so both must exist before this line runs.
     */
    val meetingsMediator = MeetingsMediator(scheduledMeetingsMediator, historyMeetingsMediator)

    /** The meeting the list should show; set when a meeting is opened or scrolled to. */
    val clearListEvent = MutableLiveData<MeetingItem?>()
    val weekEvent = MutableLiveData<Event<MeetingItem>>()
    val dayEvent = MutableLiveData<Event<MeetingItem>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val navigationEvent = MutableLiveData<Event<Boolean>>()
    val snackbarData = MutableLiveData<Event<Boolean>>()

    val selectedMeetingData = MutableLiveData<Event<StringWrapper>>()
    val loadingStatusData = MutableLiveData<Event<AlertMessage>>()
    val meetingOpenedEvent = MutableLiveData<Event<String>>()
    val startMeetingUrlEvent = MutableLiveData<Event<String>>()
    val dialNumberEvent = MutableLiveData<Event<String>>()
    val joinSecondMeetingEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<Bundle>>()

    /** Keeps the service's navigation requests for this screen flowing while observed. */
    val navigationTargetObserver = NavigationTargetObserver(NavigationTarget.HOME, serviceObserver.service)

    // The outcomes of a join error handed back to this screen (see CalendarFragment.consumeArguments)
    val alreadyHostingEvent = MutableLiveData<Event<PasswordDialogData>>()
    val joinErrorEvent = MutableLiveData<Event<Pair<String?, MeetingJoinData?>>>()
    val scheduleUpdateEvent = MutableLiveData<Event<Boolean>>()
    val selectedDateEvent = MutableLiveData<Event<Int>>()
    val dialogData = MutableLiveData<Event<Int>>()
    /** A new day was chosen; true asks the week pane for a full reload. */
    val dateChangedEvent = MutableLiveData<Event<Boolean>>()
    /** The calendar has been registered (connected). */
    val userSettingsData = MutableLiveData<Event<Boolean>>()
    /** Emits when the profile reports that the session is no longer authorized. */
    internal val errorEventsMediator = ErrorEventsMediator(profileInteractor.getErrorLiveData()) { error: MeetingError ->
        if (error.type == MeetingError.Type.NOT_AUTHORIZED) true else null
    }

    /**
     * Uses setValue, so it must be called on the main thread; it does not start reloadData by
     * itself.
     */
    fun setSelectedDate(date: Date) {
        selectedDate.value = date
    }

    /**
     * Main thread only, as setValue requires.
     */
    fun onDateSelectorModeChanged(mode: DateSelectorMode) {
        dateSelectorMode.value = mode
    }

    /**
     * The start of today stands in when selectedDate holds null.
     */
    private fun selectedDay(): Date = selectedDate.value ?: createStartOfDayCalendar().time

    /**
     * Adds one calendar day rather than 24 hours, so a day with a daylight-saving shift still ends
     * at the next midnight, and the roll-over handles month and year ends: Dec 31 gives Jan 1.
     */
    private fun nextDay(day: Date): Date =
        Calendar.getInstance().apply {
            time = day
            add(Calendar.DAY_OF_YEAR, 1)
        }.time

    /** The selected day, from its start to the start of the next day. */
    fun createHistoryRequest(): MeetingsHistoryRequest {
        val day = selectedDay()
        return MeetingsHistoryRequest(day, nextDay(day))
    }

    /**
     * The same day range as createHistoryRequest.
     */
    fun createScheduledRequest(): ScheduledMeetingsRequest {
        val day = selectedDay()
        return ScheduledMeetingsRequest(day, nextDay(day))
    }

    /**
     * Reloads the selected day. A reload still running for an earlier selection is cancelled.
     */
    fun reloadData() {
        // The date and isToday are taken before launching, so the reload works on the selection
        // made at call time even if it changes meanwhile.
        val date = selectedDay()
        // Passed as a mutable holder instead of a plain Boolean, so reloadDataBody receives it by
        // reference.
        val isToday = Ref.BooleanRef()
        isToday.element = date.time.isSameDay(System.currentTimeMillis())
        // Cancellation is cooperative, so the old body stops only at its next suspension point.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            reloadDataBody(this@CalendarFragmentViewModel, date, isToday)
        }
    }

    /**
     * coroutineScope suspends until reloadCalendarStatus and any children it launches in this
     * scope finish, and a failure there propagates to the caller.
     */
    suspend fun updateCalendarSyncStatus() = coroutineScope {
        reloadCalendarStatus(this, this@CalendarFragmentViewModel)
    }

    /**
     * A new block starts only when there is no startJob or it has completed or been cancelled;
     * otherwise the block is dropped, not queued, which turns a double tap into one action.
     */
    fun launchJobIfInactive(block: suspend CoroutineScope.() -> Unit) {
        if (startJob?.isActive != true) {
            startJob = viewModelScope.launch(block = block)
        }
    }

    /**
     * True when the meeting service already has this meeting open, so it only needs to be shown.
     */
    fun isMeetingJoinable(meetingCode: String): Boolean {
        // Either a missing service or a missing opened-code value makes the result false.
        val opened = serviceObserver.service.value?.openedMeetingCode?.value
        return opened != null && opened == meetingCode
    }

    suspend fun startOrJoinMeeting(
        context: Context,
        connection: IBinderConferenceConnection,
        joinData: MeetingJoinData?
    ) {
        // Join errors come back to this screen.
        connection.setJoinErrorTarget(NavigationTarget.HOME)
        // Runs after setJoinErrorTarget, so the target is already set when this join reports an
        // error.
        connection.startOrJoinActiveMeeting(context, joinData)
    }

    fun startMeeting(context: Context, meetingCode: String?, externalEventId: String?) {
        // Runs in viewModelScope, so the flow is cancelled when the view model is cleared.
        viewModelScope.launch {
            startMeetingFlow(this@CalendarFragmentViewModel, meetingCode, externalEventId, context)
        }
    }

    fun startScheduledMeeting(context: Context, meeting: ScheduledMeeting) {
        serviceObserver.runWithService(StartScheduledMeetingLambda(this, meeting, context))
    }

    fun joinMeeting(context: Context, joinData: MeetingJoinData) {
        serviceObserver.runWithService(JoinScheduledMeetingLambda(this, joinData, context))
    }

    fun openMeeting(meetingCode: String?, externalEventId: String?) {
        viewModelScope.launch {
            openScheduledMeeting(this@CalendarFragmentViewModel, meetingCode, externalEventId)
        }
    }

    fun cancelMeeting() {
        QuitMeetingAction(this).invoke()
    }

    fun confirmCalendarSignUp(uri: Uri?) {
        // postValue may be called from any thread; observers see the flag on a later main-thread
        // pass.
        isConfirmingSignUp.postValue(true)
        viewModelScope.launch {
            // A null uri is handed to confirmCalendarSignUpTask unchanged.
            confirmCalendarSignUpTask(uri)
        }
    }

    fun connectCalendar() {
        // Logged when the tap arrives, before the connection task starts or can fail.
        Analytics.logEvent("Mobile App - Calendar - Tap Connect Calendar")
        viewModelScope.launch {
            connectCalendarTask()
        }
    }

    fun getUserMeetingInfo(onSuccess: (UserMeetingInfo) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            // Both callbacks go to fetchUserMeetingInfo; if the view model is cleared first, the
            // coroutine is cancelled and a callback that has not yet run will not run.
            fetchUserMeetingInfo(this@CalendarFragmentViewModel, onSuccess, onError)
        }
    }

    /**
     * The positive button of one of this screen's dialogs, by its tag.
     */
    fun onDialogAction(context: Context, id: String, data: Bundle) {
        // Unknown tags are ignored.
        when (id) {
            "DIALOG_ALREADY_HOSTING" -> {
                // A missing extra, or one that is not a ScheduledMeeting, ends the action without
                // doing anything.
                val meeting = data.getSerializable("meeting_data") as? ScheduledMeeting ?: return
                viewModelScope.launch {
                    endActiveEndStartScheduled(this@CalendarFragmentViewModel, context, meeting)
                }
            }
            "STARTING_SECOND_MEETING" -> {
                viewModelScope.launch {
                    handleDialogAction(data, this@CalendarFragmentViewModel, context)
                }
            }
            "DIALOG_ANOTHER_MEETING_SOON" -> {
                // Confirmed: start the new meeting without asking about the upcoming one again.
                serviceObserver.runWithService(StartNewMeetingAction(this, false, context, null))
            }
            "MCU_MEETING" -> {
                // The URL is read from meetingIntentParser when the button is pressed, then posted
                // for the fragment.
                startMeetingUrlEvent.postValue(Event(meetingIntentParser.getStartMeetingUrl()))
            }
        }
    }

    init {
        // Runs after every property initializer above, so the mediators already hold userInfoData
        // as a source when it gets its first value; setValue here means the view model has to be
        // created on the main thread.
        userInfoData.value = profileInteractor.getUserInfo()
    }
}
