/*
 * Tells the server that screen sharing stopped when the current user's content is running or
 * paused but there is no screen-share data.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IScreenShareData
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageScreenshareStopped

fun ScreenShareOutManager.stopScreenShareOnContentStop(content: Content?, data: IScreenShareData?) {
    val status = content?.status
    // Content from other users, any other status, or present data sends nothing.
    if ((status == ContentState.RUNNING || status == ContentState.PAUSED) &&
        content != null && content.isCurrentUser && data == null
    ) {
        socketConnection.routeMessage(MessageScreenshareStopped())
    }
}
