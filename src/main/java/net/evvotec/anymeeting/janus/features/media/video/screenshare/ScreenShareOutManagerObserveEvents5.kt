/*
 * Stops screen capture when the payload's id differs from the logged-in attendant's id; two absent
 * ids count as equal.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

internal suspend fun ScreenShareOutManager.observeEvents5(payload: JsonPrimitive) {
    if (payload.longOrNull != socketConnection.getAttendantLoginInfo()?.attendantId) {
        stopCapture()
    }
}
