/*
 * Each tap reads the key currently typed into the host encryption dialog's password field and
 * routes it by the fixed action code, either to the view model's action handler or to its copy
 * event along with an analytics log.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import android.view.View
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.databinding.DialogE2eeEnableHostFlowBinding
import net.evvotec.logger.Analytics

// action 0 submits the entered key, any other value copies it
class E2eeEnableHostClickListener(
    private val fragment: EnableEndToEndHostDialogFragment,
    private val binding: DialogE2eeEnableHostFlowBinding,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.onActionClicked(
                binding.passwordInput.text.toString()
            )

            else -> {
                val viewModel = fragment.viewModel
                val key = binding.passwordInput.text.toString()
                // The key is posted to the copy event's observers first, and only copy taps are
                // logged to analytics.
                viewModel.copyEvent.postEvent(key)
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Copy on E2EE Modal Enabled")
            }
        }
    }
}
