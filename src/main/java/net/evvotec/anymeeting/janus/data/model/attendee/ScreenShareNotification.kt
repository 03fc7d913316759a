/*
 * Holds whether screen sharing started and, if known, who requested it.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

data class ScreenShareNotification(val requesterName: String?, val screenShareStarted: Boolean) {
    override fun toString() = "ScreenShareNotification(requesterName=$requesterName, screenShareStarted=$screenShareStarted)"
}
