/*
 * Runs one calendar refresh for a selected date inside the caller's coroutine scope, reading and
 * writing the view model's state. It loads meeting history for dates up to today and scheduled
 * meetings for today onward, and hands each list to its mediator. It then chooses which day event,
 * navigation event or error message to post. isRefreshing is set true before the requests and
 * false at the end.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.extensions.data.isAfterToday
import net.evvotec.anymeeting.extensions.data.isBeforeToday
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

internal suspend fun CoroutineScope.reloadDataBody(
    itemViewModel: CalendarFragmentViewModel,
    date: Date,
    isToday: Ref.BooleanRef
) {
    // Sync status is refreshed in a child coroutine, so the reload does not wait for it.
    launch {
        itemViewModel.updateCalendarSyncStatus()
    }
    // A session check starts only when no user info is known and no earlier initJob is still
    // running, so repeated reloads do not stack checks. Its failures are only printed.
    if (itemViewModel.userInfoData.value == null && itemViewModel.initJob?.isActive != true) {
        itemViewModel.initJob = launch {
            try {
                val userInfo = itemViewModel.profileInteractor.checkSession()
                itemViewModel.userInfoData.postValue(userInfo)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
    itemViewModel.isRefreshing.postValue(true)
    itemViewModel.profileInteractor.checkActiveMeeting()
    var meetings: List<MeetingItem>? = null
    var historyException: CalendarException? = null
    // History is fetched for today and past dates. A CalendarException is kept for the error step
    // instead of ending the reload, while other exceptions propagate.
    if (!date.isAfterToday()) {
        try {
            val historyMeetings =
                itemViewModel.profileInteractor.getMeetingsHistory(itemViewModel.createHistoryRequest())
            meetings = historyMeetings
            // If the scope was cancelled during the request, this returns before the mediator or
            // any later LiveData is touched.
            if (!isActive) return
            itemViewModel.historyMeetingsMediator.meetings = historyMeetings
            itemViewModel.historyMeetingsMediator.updateMeetings()
        } catch (ex: CalendarException) {
            historyException = ex
        }
    }
    var upcomingData: List<ScheduledMeeting>? = null
    var upcomingException: CalendarException? = null
    // Past dates clear the scheduled list, and today and future dates fetch it, so for today both
    // requests run.
    if (date.isBeforeToday()) {
        itemViewModel.scheduledMeetingsMediator.meetings = emptyList()
        itemViewModel.scheduledMeetingsMediator.filterAndPost()
    } else {
        try {
            val scheduledMeetings = itemViewModel.profileInteractor.getScheduledMeetings(
                itemViewModel.createScheduledRequest()
            )
            upcomingData = scheduledMeetings
            if (!isActive) return
            itemViewModel.scheduledMeetingsMediator.meetings = scheduledMeetings
            itemViewModel.scheduledMeetingsMediator.filterAndPost()
        } catch (ex: CalendarException) {
            upcomingException = ex
        }
    }
    // A failed or skipped request leaves its list null, which becomes an empty list here.
    val payload = upcomingData ?: emptyList<ScheduledMeeting>()
    val resultMeetings = meetings ?: emptyList<MeetingItem>()
    // Scheduled meetings take priority over history. For today with scheduled [A] and history [B],
    // the snackbar fires and A becomes the day event. With both lists empty, a navigation event is
    // posted instead.
    if (isToday.element) {
        if (payload.isNotEmpty()) {
            itemViewModel.snackbarData.postEvent(true)
            itemViewModel.dayEvent.postEvent(payload.first())
        } else if (resultMeetings.isEmpty()) {
            itemViewModel.navigationEvent.postEvent(true)
        } else {
            itemViewModel.dayEvent.postEvent(resultMeetings.first())
        }
    } else if (!payload.contains(itemViewModel.clearListEvent.value) &&
        !resultMeetings.contains(itemViewModel.clearListEvent.value)
    ) {
        // For other dates, an event is posted only when the clearListEvent value is in neither
        // list.
        if (payload.isNotEmpty()) {
            itemViewModel.dayEvent.postEvent(payload.first())
        } else if (resultMeetings.isEmpty()) {
            itemViewModel.navigationEvent.postEvent(true)
        } else {
            itemViewModel.dayEvent.postEvent(resultMeetings.first())
        }
    }
    if (historyException != null || upcomingException != null) {
        // The scheduled meetings error takes precedence over the history one
        val exception: CalendarException = upcomingException ?: historyException!!
        val selectedMeetingData = itemViewModel.selectedMeetingData
        selectedMeetingData.postEvent(
            when (exception.meetingError.type) {
                // Only NO_INTERNET maps to a message, and every other error type posts null.
                MeetingError.Type.NO_INTERNET -> StringResourceWrapper(2132017967)
                else -> null
            }
        )
        // Any error sets isLoading true and also posts a navigation event.
        itemViewModel.isLoading.postValue(true)
        itemViewModel.navigationEvent.postEvent(true)
    } else {
        itemViewModel.isLoading.postValue(false)
    }
    itemViewModel.isRefreshing.postValue(false)
}
