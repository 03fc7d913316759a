/*
 * Handles taps in the continue-recording dialog, and the action code given when the listener is
 * built decides what happens. Codes 0 and 1 log an analytics event, pass a positive or negative
 * result under the dialog_continue_recording key through the fragment, then dismiss it.
 */
package net.evvotec.anymeeting.meeting.ui.features.recording

import android.view.View
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult
import net.evvotec.logger.Analytics

class ContinueRecordingClickListener(
    private val fragment: ContinueRecordingDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            // Action 0 means append and POSITIVE, and 1 means overwrite and NEGATIVE. Any other
            // code, such as 2, counts as closing: it logs the close event with gesture tap_button
            // and sets no result.
            when (action) {
                0 -> {
                    Analytics.logEvent("Mobile App - Meeting Recording - Tap Append")
                    setDialogResult(
                        "dialog_continue_recording",
                        DialogActionType.POSITIVE
                    ) {}
                    dismiss()
                }

                1 -> {
                    Analytics.logEvent("Mobile App - Meeting Recording - Tap Overwrite")
                    setDialogResult(
                        "dialog_continue_recording",
                        DialogActionType.NEGATIVE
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
