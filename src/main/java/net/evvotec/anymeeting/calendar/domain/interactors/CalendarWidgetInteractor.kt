/*
 * Keeps a home-screen calendar widget supplied with the user's scheduled meetings for a two-day
 * window. updateData pulls meetings from the calendar API into the local database, throttled by a
 * timestamp kept in PrefsStorage. getMeetingsData reads only from the database, so the widget
 * shows whatever the last successful load saved. It also asks the widget repository to refresh at
 * the next whole hour or the next meeting trigger, then turns each meeting into a MeetingItem with
 * join and details links, grouped by day behind DateSeparator headers. Both entry points stop
 * early unless the user info reports calendar integration.
 */
package net.evvotec.anymeeting.calendar.domain.interactors

import android.net.Uri
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import net.evvotec.anymeeting.CalendarConfig
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.appwidget.model.DateSeparator
import net.evvotec.anymeeting.calendar.appwidget.model.MeetingItem
import net.evvotec.anymeeting.calendar.appwidget.model.mapper.WidgetDataMapper
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository
import net.evvotec.anymeeting.calendar.domain.repository.ICalendarApiRepository
import net.evvotec.anymeeting.calendar.domain.repository.IDBRepository
import net.evvotec.anymeeting.calendar.domain.repository.IWidgetRepository
import net.evvotec.anymeeting.common.data.cache.PrefsStorage
import net.evvotec.anymeeting.extensions.data.clearTimeFields
import net.evvotec.anymeeting.extensions.data.isSameDay
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class CalendarWidgetInteractor(
        val authRepository: IAuthRepository,
        private val calendarApiRepository: ICalendarApiRepository,
        private val dbRepository: IDBRepository,
        private val widgetRepository: IWidgetRepository,
        private val prefsStorage: PrefsStorage
): ICalendarWidgetInteractor {

    private val logger: AppLogger = LoggerFactory.createLogger("CalendarWidgetInteractor", messagePrefix = "WidgetImpl")

    /**
     * Returns early when calendar integration is off or the last successful load was at most 15
     * seconds ago. Otherwise it fetches and caches meetings, then calls setWidgetVisible(false)
     * whether or not the load succeeded.
     */
    override suspend fun updateData() {
        if (authRepository.getUserInfo()?.hasCalendarIntegration != true) return

        val newRange = createDefaultRequest()
        val lastRefreshTime = prefsStorage.getLong(KEY_LAST_WIDGET_UPDATE)
        val canReload = System.currentTimeMillis() - lastRefreshTime > UPDATE_DELAY
        logger.d("start loading data [canReload:$canReload range:$newRange]")
        if (!canReload) return

        loadMeetings(newRange)
        widgetRepository.setWidgetVisible(false)
    }

    /**
     * Reads from the database only, passing the range bounds as epoch milliseconds.
     */
    private suspend fun getCachedMeetings(range: ScheduledMeetingsRequest): List<ScheduledMeeting> {
        val meetings = dbRepository.getMeetingsBetween(range.startsAfter.time, range.startsBefore.time)
        logger.d("DB: for range:$range loaded ${meetings.size}")
        return meetings
    }

    /**
     * The timestamp is stored only after saveMeetings succeeds, so a failed request leaves the
     * throttle open and the next updateData call tries again. Any exception is logged and
     * swallowed.
     */
    private suspend fun loadMeetings(range: ScheduledMeetingsRequest) {
        try {
            val meetings = calendarApiRepository.getScheduledMeetings(range)
            dbRepository.saveMeetings(meetings)
            prefsStorage.storeLong(KEY_LAST_WIDGET_UPDATE, System.currentTimeMillis())
            logger.d("API: for range:$range loaded ${meetings.size}")
        } catch (ex: Exception) {
            logger.w("reload widget meetings failed", ex)
        }
    }

    /**
     * Returns an ArrayList that mixes DateSeparator and MeetingItem entries in time order, or an
     * empty list when calendar integration is off.
     */
    override suspend fun getMeetingsData(): Serializable {
        if (authRepository.getUserInfo()?.hasCalendarIntegration != true) {
            logger.w("no calendar access")
            return emptyList<Unit>() as Serializable
        }
        val range = createDefaultRequest()
        logger.d("start getting data from db [range:$range]")

        val meetings = getCachedMeetings(range)
        // refresh at the next full hour or at the nearest meeting notification time, whichever comes first
        val nextRefreshTime = Calendar.getInstance().run {
            val calendar = this

            val minutes = calendar.get(Calendar.MINUTE)
            // Always lands on the next whole hour because the value set is minutes + 60 - minutes.
            // At 9:37 the minute field becomes 60, which Calendar rolls over to 10:00, and at
            // exactly 9:00 the result is also 10:00.
            calendar.set(Calendar.MINUTE, MINUTES_IN_HOUR - minutes % MINUTES_IN_HOUR + minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val hourBasedNotificationTime = calendar.time.time // exact, rounded to hours (e.g. "9:00") time, to refresh widget
            // find notification trigger time: shortly before the start, or the end of an already notified meeting
            val nextTrigger = meetings.filter { it.startTime + it.duration > System.currentTimeMillis() }.minOfOrNull {
                val notificationTime = it.startTime - NOTIFICATION_OFFSET
                if (notificationTime <= System.currentTimeMillis()) it.startTime + it.duration else notificationTime
            }

            // With no pending meeting, the hourly time wins.
            return@run min(hourBasedNotificationTime, nextTrigger ?: Long.MAX_VALUE)
        }
        logger.d("schedule refresh on $nextRefreshTime")
        widgetRepository.setRefreshInterval(nextRefreshTime)

        // Sorting by start time lets the separator loop below emit one header per day. Cancelled
        // meetings are skipped.
        val meetingItems = meetings
            .sortedBy { it.startTime }
            .mapNotNull { meeting ->
                if (meeting.isCancelled) return@mapNotNull null

                val meetingCode = meeting.meetingCode
                // A meeting code takes priority over the shortcut as the join code.
                val joinCode = meetingCode ?: meeting.shortcut
                val externalEventId = meeting.externalEventId
                val isHost = meeting.isOrganizer
                // Organizers get a start link that also carries the external event id. Everyone
                // else gets a join link that carries the meeting password when one exists.
                val joinUri = if (joinCode != null) {
                    if (isHost) {
                        Uri.parse(EnvConfig.baseUrl).buildUpon().apply {
                            appendPath("start")
                            appendQueryParameter("auto_join", "true")
                            if (externalEventId != null) {
                                appendQueryParameter("external_event_id", externalEventId)
                            }
                            appendQueryParameter("meeting_code", joinCode)
                        }.build()
                    } else {
                        Uri.parse(EnvConfig.baseUrl).buildUpon().apply {
                            appendPath("join")
                            appendQueryParameter("auto_join", "true")
                            appendQueryParameter("meeting_code", joinCode)
                            val password = meeting.meetingPassword
                            if (password != null) {
                                appendQueryParameter("meeting_password", password)
                            }
                        }.build()
                    }
                } else {
                    null
                }
                // Without a join code, the stored meeting URL is used. If parsing it fails, the
                // meeting is left out of the widget.
                val uri = joinUri
                    ?: runCatching { Uri.parse(meeting.meetingUrl) }.getOrNull()
                    ?: return@mapNotNull null

                // The details link uses meetingCode alone, not the shortcut fallback used for
                // joining.
                val detailsUri = Uri.parse(EnvConfig.baseUrl).buildUpon().apply {
                    appendPath("details")
                    if (externalEventId != null) {
                        appendQueryParameter("external_event_id", externalEventId)
                    }
                    if (meetingCode != null) {
                        appendQueryParameter("meeting_code", meetingCode)
                    }
                }.build()

                val type = meeting.externalMeetingType
                // A meeting counts as external only when it has a type and that type differs from
                // CalendarConfig.onlineMeetingType.
                val isExternal = type != null && type != CalendarConfig.onlineMeetingType
                val isStarted = meeting.isStarted
                val startTime = meeting.startTime
                // Evaluates as (isStarted && isHost) || starts within 15 minutes. The second part
                // also holds for meetings already under way, since their difference is negative.
                val isActive = isStarted && isHost || startTime - System.currentTimeMillis() < NOTIFICATION_OFFSET
                val timeFormat = WidgetDataMapper.timeFormat
                val timeRange = StringResourceWrapper(
                    2132019223,
                    timeFormat.format(Date(startTime)),
                    timeFormat.format(Date(startTime + meeting.duration))
                )
                // Organizers of non-external meetings get one of two labels, chosen by isStarted.
                // Everyone else gets a single shared label.
                val actionLabel = if (isHost && !isExternal) {
                    if (isStarted) StringResourceWrapper(2132018131) else StringResourceWrapper(2132018133)
                } else {
                    StringResourceWrapper(2132017348)
                }
                MeetingItem(meeting.meetingTitle, timeRange, actionLabel, isActive, uri, detailsUri, meeting.startTime)
            }

        // insert a date separator before the first meeting of each day
        val mappedMeetings = ArrayList<Any>()
        var previousItem: MeetingItem? = null
        for (item in meetingItems) {
            // A header is added whenever this item's day differs from the previous item's
            // according to isSameDay, starting with the first item.
            if (!item.timeMs.isSameDay(previousItem?.timeMs)) {
                val startTime = item.timeMs
                // Today and tomorrow get fixed string resources. Any other day is formatted with
                // WidgetDataMapper.dayFormat.
                val separatorTitle: StringWrapper = if (Calendar.getInstance().timeInMillis.isSameDay(startTime)) {
                    StringResourceWrapper(2132018875)
                } else {
                    val tomorrow = Calendar.getInstance()
                    tomorrow.add(Calendar.DATE, 1)
                    if (tomorrow.timeInMillis.isSameDay(startTime)) {
                        StringResourceWrapper(2132018876)
                    } else {
                        StringObjectWrapper(WidgetDataMapper.dayFormat.format(startTime))
                    }
                }
                mappedMeetings.add(DateSeparator(separatorTitle))
            }
            mappedMeetings.add(item)
            previousItem = item
        }
        return mappedMeetings
    }

    companion object {
        /**
         * Minimum gap between API reloads, 15 seconds.
         */
        private const val UPDATE_DELAY = 15 * 1000L
        /**
         * Fifteen minutes, used both as the lead time for notification triggers and as the window
         * in which a meeting shows as active.
         */
        private const val NOTIFICATION_OFFSET = 15 * 60 * 1000L
        private const val MINUTES_IN_HOUR = 60
        private const val KEY_LAST_WIDGET_UPDATE = "LAST_WIDGET_UPDATE"

        /**
         * The same Calendar is shifted in place, but each time call returns a separate Date. So
         * startsAfter keeps the cleared start of the range, while startsBefore lies two days
         * later.
         */
        private fun createDefaultRequest(): ScheduledMeetingsRequest {
            val calendarBegin = Calendar.getInstance()
            val startsAfter = with(calendarBegin) {
                clearTimeFields()
                time
            }

            val startsBefore = with(calendarBegin) {
                add(Calendar.DATE, 2)
                time
            }

            return ScheduledMeetingsRequest(startsAfter, startsBefore)
        }
    }
}
