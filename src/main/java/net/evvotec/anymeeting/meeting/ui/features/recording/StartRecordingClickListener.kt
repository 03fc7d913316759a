/*
 * Handles taps in the start-recording dialog, using the action code given when the listener is
 * built. Code 0 logs the confirm event, passes POSITIVE under the dialog_start_recording key and
 * dismisses the fragment.
 */
package net.evvotec.anymeeting.meeting.ui.features.recording

import android.view.View
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult
import net.evvotec.logger.Analytics

class StartRecordingClickListener(
    private val fragment: StartRecordingDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            when (action) {
                0 -> {
                    Analytics.logEvent("Mobile App - Meeting Recording - Tap Confirm Start Recording")
                    setDialogResult(
                        "dialog_start_recording",
                        DialogActionType.POSITIVE
                    ) {}
                    dismiss()
                }

                else -> {
                    Analytics.logEvent("Mobile App - Meeting Recording - Close Recording Dialog") {
                        putString(
                            "gesture",
                            "tap_button"
                        )
                    }
                    dismiss()
                }
            }
        }
    }
}
