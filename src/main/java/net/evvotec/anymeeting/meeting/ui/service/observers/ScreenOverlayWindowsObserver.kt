/*
 * Relays controls from the screen share overlay window to the annotation overlay. A chosen color
 * goes to the current attendee's annotation layer, and the toggle switches the annotation window's
 * edit mode. The object keeps both window references, a weak context reference and two
 * ScreenOverlayObserver instances built with itself, and both callbacks do nothing while
 * annotationWindow is null.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import android.content.Context
import java.lang.ref.WeakReference
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget.ScreenAnnotationOverlayWindow
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget.ScreenShareOverlayWindow

class ScreenOverlayWindowsObserver(
    val meetingInteractor: IMeetingInteractor,
    val configInteractor: IMeetingConfigInteractor,
    val notificationMapper: NotificationMapper
) : ScreenShareOverlayWindow.Callback {

    val firstCallback: (Event<MeetingNotification>) -> Unit = {
    }

    val secondCallback: (Event<*>) -> Unit = {
    }

    var shareWindow: ScreenShareOverlayWindow? = null
    var annotationWindow: ScreenAnnotationOverlayWindow? = null
    /**
     * Starts empty; holding the context weakly means this object does not keep it alive.
     */
    var weakOwner = WeakReference<Context?>(null)

    /**
     * Both observers are given this instance, the share one with 0 and the annotation one with 1.
     */
    val shareWindowObserver = ScreenOverlayObserver(this, 0)
    val annotationWindowObserver = ScreenOverlayObserver(this, 1)

    /**
     * Sets the color only on the layer for currentAttendeeId, which is created if absent; with no
     * window, view or attendee id the call does nothing.
     */
    override fun onColorSelected(color: Int) {
        annotationWindow?.annotationsView?.apply {
            currentAttendeeId?.also {
                getOrCreateLayer(it).setColor(color)
            }
        }
    }

    override fun onAnnotationToggled(isEnabled: Boolean) {
        annotationWindow?.isInEditMode = isEnabled
    }
}
