/*
 * Converts between scheduled meetings and their stored database rows, keeping every field so a
 * saved meeting can be read back. The meeting type is stored by its enum name and read back with
 * valueOf, and attendees are stored as a JSON array through the injected Gson. The Context is used
 * only to resolve the title text when writing.
 */
package net.evvotec.anymeeting.calendar.data.model.mapper

import android.content.Context
import com.google.gson.Gson
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.ExternalMeetingType
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.common.data.db.meeting.entity.MeetingEntity
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper

class DbDataMapper(
	private val context: Context,
	private val gson: Gson,
) {

	fun entityToScheduledMeeting(entity: MeetingEntity): ScheduledMeeting = ScheduledMeeting(
		meetingTitle = StringObjectWrapper(entity.title),
		startTime = entity.startTime,
		duration = entity.duration,
		isOrganizer = entity.isOrganiser,
		externalEventId = entity.externalId,
		meetingUrl = entity.meetingUrl,
		shortcut = entity.shortcut,
		meetingCode = entity.meetingCode,
		meetingPassword = entity.meetingPassword,
		isPhoneCall = entity.isPhoneCall,
		externalEmail = entity.externalEmail,
		externalMeetingType = entity.externalMeetingType?.let {
			// A stored name no longer present in the enum yields null instead of throwing.
			runCatching { ExternalMeetingType.valueOf(it) }.getOrNull()
		},
		organizerName = entity.organizerName,
		isStarted = entity.isStarted,
		attendees = entity.attendees
			?.let { gson.fromJson(it, Array<AttendeeInfo>::class.java) }
			?.toList()
	)

	/**
	 * Each row is keyed by the external event id, or by the meeting code when that is missing;
	 * meetings with neither are left out, so the result may be shorter than the input.
	 */
	fun toMeetingEntities(list: List<ScheduledMeeting>): ArrayList<MeetingEntity> {
		val result = arrayListOf<MeetingEntity>()
		list.forEach { meeting ->
			val externalId = meeting.externalEventId ?: meeting.meetingCode
			// endTime is derived as start plus duration, for example 1000 plus 500 gives 1500.
			externalId?.let {
				result.add(
					MeetingEntity(
						externalId = it,
						meetingCode = meeting.meetingCode,
						startTime = meeting.startTime,
						endTime = meeting.startTime + meeting.duration,
						shortcut = meeting.shortcut,
						meetingUrl = meeting.meetingUrl.orEmpty(),
						organizerName = meeting.organizerName,
						isOrganiser = meeting.isOrganizer,
						title = meeting.meetingTitle?.resolve(context) ?: "",
						meetingPassword = meeting.meetingPassword,
						duration = meeting.duration,
						isPhoneCall = meeting.isPhoneCall,
						externalEmail = meeting.externalEmail,
						externalMeetingType = meeting.externalMeetingType?.name,
						attendees = meeting.attendees?.let { gson.toJson(it) },
						isStarted = meeting.isStarted
					)
				)
			}
		}
		return result
	}
}
