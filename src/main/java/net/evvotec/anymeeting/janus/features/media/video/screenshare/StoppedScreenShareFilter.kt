/*
 * Forwards a content value only when it is null or its status is STOPPED, and silently drops every
 * other status.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState

private class StoppedScreenShareFilter(
    private val downstream: FlowCollector<Content?>
) : FlowCollector<Content?> {
    /**
     * value?.status is null for a null value, so null content takes the forwarding branch.
     */
    override suspend fun emit(value: Content?) = when (value?.status) {
        ContentState.STOPPED, null -> downstream.emit(value)
        else -> Unit
    }
}
