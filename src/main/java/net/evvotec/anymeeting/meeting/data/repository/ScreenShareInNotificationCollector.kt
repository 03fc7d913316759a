/*
 * Wraps each incoming screen-share notification in an Event carrying the requester name and
 * whether sharing started.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.asEvent
import net.evvotec.anymeeting.janus.data.model.attendee.ScreenShareNotification
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo

class ScreenShareInNotificationCollector(
    private val collector: FlowCollector<Event<ScreenShareInfo?>>,
    private val repository: MeetingRepository,
) : FlowCollector<ScreenShareNotification?> {

    override suspend fun emit(value: ScreenShareNotification?) {
        // A null notification yields a null ScreenShareInfo, which is still wrapped and emitted
        // rather than skipped.
        val screenShareInfo = value?.let { ScreenShareInfo(it.requesterName, it.screenShareStarted) }
        // A new Event is created for every emission, even when consecutive payloads are equal.
        val event = Event(screenShareInfo)
        collector.emit(event)
    }
}
