/*
 * Handles a start-new-meeting request once a conference connection is available, running inside
 * the view model's launchJobIfInactive block. Users with no known info, or with isSfuUser set, go
 * on to startOrJoinMeeting. The exception is when the upcoming check finds an organized meeting
 * starting soon, in which case a warning dialog is posted instead. Other users only get the
 * MCU_MEETING alert. Every dialog goes out as an event on loadingStatusData.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context

import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.android.isOnlineMeetingInstalled
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

internal class StartNewMeetingAction(
    private val viewModel: CalendarFragmentViewModel,
    private val checkUpcoming: Boolean,
    private val context: Context,
    private val joinData: MeetingJoinData?
) : Function1<IBinderConferenceConnection, Unit> {
    override fun invoke(connection: IBinderConferenceConnection) {
        viewModel.launchJobIfInactive {
            val userInfo = viewModel.userInfoData.value
            val loadingStatusData = viewModel.loadingStatusData
            val calendarDataMapper = viewModel.calendarDataMapper
            if (userInfo == null || userInfo.isSfuUser) {
                // The soon-meeting check runs only when checkUpcoming is set and no active meeting
                // is known.
                if (checkUpcoming && viewModel.activeMeetingMediator.value == null) {
                    // An organized meeting that starts within the next 15 minutes
                    val firstUnsoonOrganizerMeeting =
                        viewModel.scheduledMeetingsMediator.value?.firstOrNull {
                            // Example: a meeting the user organizes that starts 10 minutes from
                            // now gives 600000 < 900000 and matches. A meeting that has already
                            // started, or one starting 20 minutes away, does not match.
                            it.isOrganizer && it.startTime > System.currentTimeMillis() &&
                                it.startTime - System.currentTimeMillis() < 900000L
                        }

                    if (firstUnsoonOrganizerMeeting != null) {
                        loadingStatusData.postEvent(
                            AlertMessage(
                                id = "DIALOG_ANOTHER_MEETING_SOON",
                                title = 2132018119,
                                message = 2132018120,
                                acceptButton = 2132018118,
                                cancelButton = android.R.string.cancel
                            )
                        )
                        // Leaves only the launched block, so no meeting is started on this path.
                        return@launchJobIfInactive
                    }
                }
                viewModel.startOrJoinMeeting(context, connection, joinData)
            } else {
                // The accept button text depends on whether isOnlineMeetingInstalled reports true
                // for the mapper's context.
                val positiveButtonRes =
                    if (calendarDataMapper.context.isOnlineMeetingInstalled()) 2132017969 else 2132017968
                loadingStatusData.postEvent(
                    AlertMessage(
                        id = "MCU_MEETING",
                        title = StringResourceWrapper(2132017973, StringResourceWrapper(2132018645)),
                        message = StringResourceWrapper(2132017974),
                        acceptButton = StringResourceWrapper(positiveButtonRes),
                        cancelButton = StringResourceWrapper(android.R.string.cancel)
                    )
                )
            }
        }
    }
}
