/*
 * Adapts nullable screen-share notifications into events carrying nullable screen-share info by
 * handing each upstream value to ScreenShareInNotificationCollector.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.attendee.ScreenShareNotification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo

class ScreenShareInNotificationFlow(
    private val upstream: Flow<ScreenShareNotification?>,
    private val repository: MeetingRepository
) : Flow<Event<ScreenShareInfo?>> {

    /**
     * Each collect call subscribes upstream afresh with a new collector, so separate collections
     * share nothing.
     */
    override suspend fun collect(collector: FlowCollector<Event<ScreenShareInfo?>>) {
        upstream.collect(ScreenShareInNotificationCollector(collector, repository))
    }
}
