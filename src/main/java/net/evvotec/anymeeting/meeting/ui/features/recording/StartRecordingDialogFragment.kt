/*
 * Bottom-sheet dialog that asks the user to confirm starting a recording. Once its view exists, it
 * wires the start button to StartRecordingClickListener with code 0, and both iconView and
 * closeIcon with code 1, so those two only close the sheet. A swipe down is logged on its own,
 * with the gesture value swipe down rather than tap_button.
 */
package net.evvotec.anymeeting.meeting.ui.features.recording

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.meeting.databinding.DialogStartRecordingBinding
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseBottomSheetDialogFragment
import net.evvotec.logger.Analytics

class StartRecordingDialogFragment : BaseBottomSheetDialogFragment() {

    override val binding: DialogStartRecordingBinding? by FragmentViewBindingProperty(DialogStartRecordingBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is nullable, so no listeners are set and the close icon keeps its default
        // visibility when it is null.
        binding?.apply {
            startButton.setOnClickListener(StartRecordingClickListener(this@StartRecordingDialogFragment, 0))
            iconView.setOnClickListener(StartRecordingClickListener(this@StartRecordingDialogFragment, 1))
            closeIcon.setOnClickListener(StartRecordingClickListener(this@StartRecordingDialogFragment, 1))

            // In landscape the close icon is hidden, which leaves iconView as the tap target for
            // closing. In portrait both are shown.
            val isLandscapeOrientation =
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            closeIcon.isGone = isLandscapeOrientation
        }
    }

    override fun onBottomSheetSwipedDown() {
        Analytics.logEvent("Mobile App - Meeting Recording - Close Recording Dialog") {
            putString(
                "gesture",
                "swipe down"
            )
        }
    }

    companion object
}
