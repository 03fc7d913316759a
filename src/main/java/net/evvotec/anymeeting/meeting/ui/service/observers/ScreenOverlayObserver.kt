/*
 * Shows or hides a screen overlay window as a Boolean stream changes. Type 0 drives the screen
 * share window and any other type drives the annotation window. Each window is created on the
 * first true value and kept on the shared ScreenOverlayWindowsObserver, so later toggles reuse
 * that same instance instead of building a new one.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import androidx.lifecycle.Observer
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget.ScreenAnnotationOverlayWindow
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget.ScreenShareOverlayWindow

class ScreenOverlayObserver(
    private val observer: ScreenOverlayWindowsObserver,
    private val type: Int
): Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (type) {
            // Screen share overlay
            0 -> {
                if (value) {
                    if (observer.shareWindow == null) {
                        // If the weak owner has been collected, this value is dropped and no
                        // window is created or shown. A later true value tries again.
                        val owner = observer.weakOwner.get() ?: return
                        observer.shareWindow = ScreenShareOverlayWindow(
                            owner,
                            observer.configInteractor,
                            observer.notificationMapper,
                            observer
                        )
                    }
                    observer.shareWindow?.addOverlay()
                } else {
                    // A false value that arrives before any share window exists does nothing.
                    observer.shareWindow?.removeOverlay()
                }
            }
            // Screen annotation overlay
            else -> {
                if (value) {
                    if (observer.annotationWindow == null) {
                        // Same rule as the share branch: if there is no live owner, no annotation
                        // window is built or added.
                        val owner = observer.weakOwner.get() ?: return
                        observer.annotationWindow = ScreenAnnotationOverlayWindow(
                            owner,
                            observer.configInteractor,
                            observer.meetingInteractor
                        )
                    }
                    observer.annotationWindow?.addOverlay()
                } else {
                    observer.annotationWindow?.removeOverlay()
                }
            }
        }
    }
}
