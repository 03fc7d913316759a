/*
 * Stops capture when the meeting security settings forbid sharing; null settings leave capture
 * running.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings

fun ScreenShareOutManager.stopCaptureWhenSecurityDisallows(settings: MeetingSecuritySettings?) {
    if (settings != null && !settings.canShareScreenOrVideo) {
        stopCapture()
    }
}
