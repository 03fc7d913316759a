/*
 * Reacts to LiveData changes for a screen-share overlay window, with observeType choosing how a
 * change is applied. The config type refreshes the mic button from the window's three status
 * streams. The annotation type forwards the event to the window's own observer. The attendees type
 * hands the collection to the annotation view.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.widget.ImageView
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent

internal class ScreenShareObserver(
    private val window: BaseScreenShareOverlayWindow,
    private val observeType: Int,
) : Observer<Any?> {
    companion object {
        const val OBSERVE_TYPE_CONFIG = 2
        const val OBSERVE_TYPE_ANNOTATION = 0
        const val OBSERVE_TYPE_ATTENDEES = 1
    }

    /**
     * Each branch casts window, and state where it is used, with as, so a window or payload of the
     * wrong type throws ClassCastException.
     */
    override fun onChanged(state: Any?) {
        when (observeType) {
            // state is ignored here and all three statuses are reread, so one observer can be
            // shared by every status stream.
            OBSERVE_TYPE_CONFIG -> {
                (window as ScreenShareOverlayWindow).contentView
                    .findViewById<ImageView>(R.id.button_toggle_mic)
                    .apply {
                        isEnabled = window.micEnabledStatus.valueOrFalse()
                        isSelected = !window.muteStatus.valueOrFalse()
                        isActivated = window.talkingStatus.valueOrFalse()
                    }
            }
            OBSERVE_TYPE_ANNOTATION -> {
                val event = state as IAnnotationEvent
                window as ScreenAnnotationOverlayWindow
                // The window's own annotation observer handles it on the window's scope, so
                // onChanged returns before the event is applied.
                window.annotationEventsObserver.onChanged(event)
            }
            OBSERVE_TYPE_ATTENDEES -> {
                window as ScreenAnnotationOverlayWindow
                window.annotationsView?.setAttendees(state as Collection<net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee>)
            }
        }
    }
}
