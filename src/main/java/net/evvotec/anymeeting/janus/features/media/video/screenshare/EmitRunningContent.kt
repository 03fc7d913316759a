/*
 * Re-emits the first value of screenshareEvents with its status set to RUNNING; a null value is
 * emitted again as null.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState

internal suspend fun ScreenshareInManager.emitRunningContent() {
    screenshareEvents.emit(screenshareEvents.first()?.let { Content.withStatus(it, ContentState.RUNNING) })
}
