/*
 * Builds the call-could-not-be-made dialog only when SIP permissions are not granted, showing it
 * and returning its fragment. When permissions are granted it returns null.
 */
package net.evvotec.sip.utils.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.sip.CallPermissionsStatus
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.ui.dialogs.BaseDialogFragment
import net.evvotec.sip.ui.dialogs.CallCouldNotBeMadeDialog

fun FragmentActivity.createCallCouldNotBeMadeDialog(sipPermissionChecker: SipPermissionChecker): DialogFragment? {
    // This when is used as an expression with no else branch, so every status value must be
    // handled here for the code to compile.
    return when (sipPermissionChecker.status) {
        CallPermissionsStatus.Granted -> null
        CallPermissionsStatus.NotGranted -> {
            CallCouldNotBeMadeDialog.Builder(this, BaseDialogFragment.Config()).apply {
                config.tag = "call_could_not_be_made_dialog"
            }.show()
        }
    }
}
