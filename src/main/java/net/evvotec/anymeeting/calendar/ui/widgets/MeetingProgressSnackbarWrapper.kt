/*
 * Shows an indefinite "joining meeting" snackbar over an activity's first content view and ties it
 * to the conference service. The service from the connection observer is switched to the
 * identifier of the meeting being loaded. When that identifier becomes null while active, the
 * snackbar is dismissed. The Cancel action or a swipe quits the meeting, stops watching the
 * identifier and calls the caller's onDismiss.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.switchMap
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver

class MeetingProgressSnackbarWrapper {

    private val connectionObserver = ConferenceServiceConnectionObserver()
    val meetingCodeData =
        connectionObserver
            .service
            .switchMap {
                // A null service or null loading data maps to an empty LiveData that never emits,
                // so the snackbar then stays until it is cancelled.
                it?.loadingMeetingData?.map { data -> data?.meetingIdentifier } ?: MutableLiveData()
            }
            .distinctUntilChanged()
    val meetingCodeObserver = Observer<String?> { isInProgress ->
        if (active && isInProgress == null) {
            snackbar?.dismiss()
        }
    }

    var snackbar: Snackbar? = null
    private var active = true

    fun show(
        activity: FragmentActivity?,
        onDismiss: () -> Unit
    ) {
        activity?.let(connectionObserver::observe)
        // Clearing the previous observer and snackbar first means repeated show calls leave one
        // snackbar and one observer registration.
        meetingCodeData.removeObserver(meetingCodeObserver)
        snackbar?.dismiss()
        snackbar = null
        snackbar = activity?.window?.decorView
            ?.findViewById<ViewGroup>(android.R.id.content)
            ?.getChildAt(0)
            ?.let { view ->
                active = true
                meetingCodeData.observe(activity, meetingCodeObserver)
                val cancel = {
                    snackbar = null
                    connectionObserver.service.value?.quitMeeting(false)
                    meetingCodeData.removeObserver(meetingCodeObserver)
                    onDismiss()
                }

                Snackbar
                    .make(
                        view,
                        view.resources.getText(R.string.meeting_joining_progress),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    .apply {
                        setAction(R.string.catalog_browser_cancel) { cancel() }
                        addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                // Only a swipe runs cancel here, because tapping the action
                                // already ran it, and a dismissal caused by the identifier turning
                                // null must not quit the meeting.
                                if (event == DISMISS_EVENT_SWIPE) {
                                    cancel()
                                }
                            }
                        })
                        show()
                    }
            }
    }
}
