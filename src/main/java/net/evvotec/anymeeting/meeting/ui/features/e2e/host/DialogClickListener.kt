/*
 * Routes a click to one of five actions by the integer kind given at construction: kinds 0 to 3
 * act on a disable dialog, and any other kind acts on an enable dialog. The closing kinds set a
 * negative result and then dismiss. The other kinds call into the dialog's view model and log an
 * analytics event.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import android.view.View
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseBottomSheetDialogFragment
import net.evvotec.logger.Analytics

class DialogClickListener(
    private val fragment: BaseBottomSheetDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts the fragment, so the kind must match the dialog type the listener was
        // built for, or the cast throws.
        when (kind) {
            0 -> {
                val disableDialog = fragment as DisableEndToEndHostDialogFragment
                // The result is set before dismissing, so it is stored before the dialog closes.
                disableDialog.setDialogResult("dialog_disable_e2ee", DialogActionType.NEGATIVE) { }
                disableDialog.dismiss()
            }
            1 -> {
                val viewModel = (fragment as DisableEndToEndHostDialogFragment).viewModel
                viewModel.disableE2EE()
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Disable on E2EE Info")
            }
            2 -> {
                val viewModel = (fragment as DisableEndToEndHostDialogFragment).viewModel
                // Posts the key value that is current at click time. Copy and share differ only in
                // which event receives the key.
                viewModel.copyEvent.postEvent(viewModel.encryptionKey.value)
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Copy on E2EE Info")
            }
            3 -> {
                val viewModel = (fragment as DisableEndToEndHostDialogFragment).viewModel
                viewModel.shareEvent.postEvent(viewModel.encryptionKey.value)
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Share on E2EE Info")
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so an unexpected number is treated as
                // closing the enable dialog.
                val enableDialog = fragment as EnableEndToEndHostDialogFragment
                enableDialog.setDialogResult("dialog_enable_e2ee", DialogActionType.NEGATIVE) { }
                enableDialog.dismiss()
            }
        }
    }
}
