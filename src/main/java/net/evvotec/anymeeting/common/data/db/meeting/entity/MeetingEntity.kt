/*
 * Describes one stored meeting row for Room, keyed by its external id, and defines snake_case
 * string constants for a meetings table and several of its columns.
 */
package net.evvotec.anymeeting.common.data.db.meeting.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no names given, Room takes the table name from the class and each column name from its
 * property; externalId is the primary key, so each row has a distinct external id.
 */
@Entity
data class MeetingEntity(
    @PrimaryKey @ColumnInfo val externalId: String,
    @ColumnInfo val meetingCode: String?,
    @ColumnInfo val startTime: Long,
    @ColumnInfo val endTime: Long,
    @ColumnInfo val shortcut: String?,
    @ColumnInfo val meetingUrl: String,
    @ColumnInfo val organizerName: String?,
    @ColumnInfo val isOrganiser: Boolean,
    @ColumnInfo val title: String,
    @ColumnInfo val meetingPassword: String?,
    @ColumnInfo val duration: Long,
    @ColumnInfo val isPhoneCall: Boolean,
    @ColumnInfo val externalEmail: String?,
    @ColumnInfo val externalMeetingType: String?,
    @ColumnInfo val attendees: String?,
    @ColumnInfo val isStarted: Boolean
)

const val TABLE_MEETINGS = "meetings"
const val COLUMN_MEETING_CODE = "meeting_code"
const val COLUMN_EXTERNAL_ID = "external_id"
const val COLUMN_START_TIME = "start_time"
const val COLUMN_END_TIME = "end_time"
const val COLUMN_IS_STARTED = "is_started"
