/*
 * Routes a retrieve-content-status client event over the socket only when screenshare speed-up is
 * enabled; otherwise it sends nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageRequestContentStatus

internal suspend fun ScreenshareInManager.retrieveContentStatusIfEnabled(isScreenShareSpeedUpEnabled: Boolean) {
    if (isScreenShareSpeedUpEnabled) {
        socketConnection.routeMessage(MessageRequestContentStatus("client-event", "retrieve-content-status", null))
    }
}
