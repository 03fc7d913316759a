/*
 * Turns domain meeting items into the MeetingDetails model that the calendar UI shows, and holds a
 * provider-name table and date/time formatters. toMeetingDetails branches on the item's runtime
 * type. History meetings take attendees, recording and notes from the optional MeetingHistoryData.
 * Scheduled meetings build their own attendee set and use that data only for the visibility
 * statuses.
 */
package net.evvotec.anymeeting.calendar.ui.model.mapper

import java.text.DateFormat
import java.util.LinkedHashSet
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingHistoryData
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.model.LoadingStatus
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.calendar.ui.model.VisibilityStatus

class UiCalendarDataMapper {

    /**
     * Maps provider keys to display names, and several keys share one name: "eas" and "ews" both
     * give "Microsoft", and the three QQ keys give "QQ Mail". A key that is not listed yields null
     * from get.
     */
    val providerNames = mapOf(
        "gmail" to "Gmail",
        "eas" to "Microsoft",
        "ews" to "Microsoft",
        "outlook" to "Outlook.com",
        "yahoo" to "Yahoo",
        "icloud" to "iCloud",
        "aol" to "AOL Mail",

        "fastmail" to "FastMail",
        "gandi" to "GandiMail",
        "gmx" to "GMX",
        "mail.ru" to "Mail.ru",
        "yandex" to "Yandex.Mail",
        "godaddy" to "GoDaddy Mail",
        "hover" to "Hover.com",
        "namecheap" to "Namecheap",
        "bluehost" to "Bluehost",
        "soverin" to "Soverin",
        "zimbra" to "Zimbra",

        "123_reg" to "123-reg",

        /* QQ mail:
         "qq", "formal" and "qq_enterprise" */
        "126" to "126",
        "qq" to "QQ Mail",
        "formal" to "QQ Mail",
        "qq_enterprise" to "QQ Mail",

        "aliyun" to "Aliyun",

        "163" to "NetEase 163",
        "163_ym" to "NetEase 163",
        "163_qiye" to "NetEase 163",
        "yeah.net" to "Yeah.net",
        "139" to "139.com"
    )

    /**
     * Returns null for any MeetingItem that is neither a HistoryMeeting nor a ScheduledMeeting. A
     * null data leaves history attendees empty and recording and notes null, and both visibility
     * statuses become whatever VisibilityStatus.fromString gives for null.
     */
    fun toMeetingDetails(
        item: MeetingItem,
        data: MeetingHistoryData?
    ): MeetingDetails? {
        return when (item) {
            is HistoryMeeting -> {
                // The join URL is the base URL and the access code joined by a slash, so code
                // "abc" gives "<baseUrl>/abc".
                MeetingDetails(
                    isHistoryMeeting = true,
                    url = "${EnvConfig.baseUrl}/${item.accessCode}",
                    code = item.accessCode,
                    title = item.meetingTitle,
                    startTime = item.startTime,
                    duration = item.duration,
                    attendeesCount = item.participantsCount,
                    attendees = data?.attendees ?: emptySet(),
                    recordingUrl = data?.recordingUrl,
                    notes = data?.notes,
                    notesVisibilityStatus = VisibilityStatus.fromString(data?.notesVisibilityStatus),
                    recordingVisibilityStatus = VisibilityStatus.fromString(data?.recordingVisibilityStatus),
                    recordingState = when {
                        data?.recordingUrl != null -> LoadingStatus.READY
                        // A known recording URL leaves nothing to wait for. Without one, only a
                        // host of a meeting that has a recording gets LOADING, because the URL may
                        // still arrive; everyone else gets READY.
                        item.hasRecording && item.isHost -> LoadingStatus.LOADING
                        else -> LoadingStatus.READY
                    },
                )
            }
            is ScheduledMeeting -> {
                val attendees = item.attendees
                // The count covers only the invited attendees, not the organizer added below: 3
                // attendees plus an organizer give 4 entries but a count of 3, and null attendees
                // give 0.
                val attendeesCount = attendees?.size ?: 0
                // the organizer goes first, followed by the invited attendees
                val attendeesList = LinkedHashSet<AttendeeInfo>().apply {
                    item.organizerName?.let {
                        add(AttendeeInfo(item.externalEmail, it))
                    }
                    // The LinkedHashSet keeps this insertion order and drops an attendee equal to
                    // the organizer entry, so that entry appears once and first.
                    attendees?.let { addAll(it) }
                }
                // The password is exposed only to the organizer; recording and notes fields are
                // left to MeetingDetails defaults.
                MeetingDetails(
                    isHistoryMeeting = false,
                    url = item.meetingUrl,
                    code = item.meetingCode,
                    password = if (item.isOrganizer) item.meetingPassword else null,
                    title = item.meetingTitle,
                    startTime = item.startTime,
                    duration = item.duration,
                    attendeesCount = attendeesCount,
                    attendees = attendeesList,
                    notesVisibilityStatus = VisibilityStatus.fromString(data?.notesVisibilityStatus),
                    recordingVisibilityStatus = VisibilityStatus.fromString(data?.recordingVisibilityStatus),
                )
            }
            else -> null
        }
    }

    val dateFormat: DateFormat = DateFormat.getDateInstance()
    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

}
