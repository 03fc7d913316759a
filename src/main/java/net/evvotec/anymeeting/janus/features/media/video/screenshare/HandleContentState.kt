/*
 * Turns a content-state change into a socket message, picking the message from the state's ordinal
 * and whether enabled is set.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageScreenShareState
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageScreenshareInit
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageScreenshareStarted
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.MessageScreenshareStopped

fun ScreenShareOutManager.handleContentState(enabled: Boolean, state: ContentState) {
    // Branches follow the declaration order of ContentState
    when (state.ordinal) {
        // This branch sends only when enabled; ordinal 2 and any ordinal above 3 reach the empty
        // else branch and send nothing.
        0 -> {
            if (enabled) socketConnection.routeMessage(
                MessageScreenshareInit("client-event", "toggle-content-init", MessageScreenshareInit.Data())
            )
        }

        1 -> {
            // When enabled, a started client event is sent; otherwise a plain state message
            // carrying true is routed.
            if (enabled) {
                socketConnection.routeMessage(MessageScreenshareStarted("client-event", "sfu-screenshare-started", null))
            } else {
                socketConnection.routeMessage(MessageScreenShareState(true))
            }
        }

        // Mirrors ordinal 1: when enabled, the stopped message is sent, otherwise a state message
        // carrying false.
        3 -> {
            if (enabled) {
                socketConnection.routeMessage(MessageScreenshareStopped())
            } else {
                socketConnection.routeMessage(MessageScreenShareState(false))
            }
        }

        else -> {}
    }
}
