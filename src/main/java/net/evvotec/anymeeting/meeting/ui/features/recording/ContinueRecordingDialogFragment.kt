/*
 * Bottom-sheet dialog asking whether to keep recording. The continue and stop buttons each set a
 * result under "dialog_continue_recording" and then close the dialog. The record icon and a
 * swipe-down only log an analytics close event with the gesture and set no result.
 */
package net.evvotec.anymeeting.meeting.ui.features.recording

import android.os.Bundle
import android.view.View
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.meeting.databinding.DialogContinueRecordingBinding
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseBottomSheetDialogFragment
import net.evvotec.logger.Analytics

class ContinueRecordingDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * The binding is nullable, so the view setup below runs only when it is present.
     */
    override val binding: DialogContinueRecordingBinding? by FragmentViewBindingProperty(DialogContinueRecordingBinding::inflate)

    companion object;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Continuing reports NEGATIVE and stopping reports POSITIVE, so POSITIVE means stop
            // the recording.
            photoContinueButton.setOnClickListener {
                setDialogResult("dialog_continue_recording", DialogActionType.NEGATIVE) {}
                dismiss()
            }
            stopButton.setOnClickListener {
                setDialogResult("dialog_continue_recording", DialogActionType.POSITIVE) {}
                dismiss()
            }
            // Closes without setting a result, so the caller gets neither continue nor stop from
            // this path.
            recIcon.setOnClickListener {
                Analytics.logEvent("Mobile App - Meeting Recording - Close Recording Dialog") {
                    putString("gesture", "tap_button")
                }
                dismiss()
            }

            // Hidden in landscape on phones
            pauseIcon.visibility = if (context.isLandscape() && !isTablet) View.GONE else View.VISIBLE
        }
    }

    /**
     * Logs the same close event as the record icon with a "swipe down" gesture; no result is set
     * here.
     */
    override fun onBottomSheetSwipedDown() {
        Analytics.logEvent("Mobile App - Meeting Recording - Close Recording Dialog") {
            putString("gesture", "swipe down")
        }
    }
}
