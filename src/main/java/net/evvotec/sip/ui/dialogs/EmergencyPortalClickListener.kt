/*
 * Click listener for EmergencyServiceDialog, chosen by mode. Mode 0 only closes the dialog. Any
 * other mode logs an analytics event, opens the emergency portal through the host activity, and
 * then closes the dialog.
 */
package net.evvotec.sip.ui.dialogs

import android.view.View
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames

class EmergencyPortalClickListener(
    private val dialog: EmergencyServiceDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val tag = EmergencyServiceDialog.TAG;
                dialog.dismiss()
            }
            else -> {
                val tag = EmergencyServiceDialog.TAG;
                // The event is logged before the activity is checked, so it is recorded even when
                // no portal gets opened.
                val builder = Event.Builder(EventNames.EMERGENCY_PORTAL_OPENED)
                builder.addParam(ParamNames.SOURCE, ParamValues.FROM_DIALOG)
                val event = builder.build()
                dialog.emergencyPortalAnalyticsHelper.analytics.logEvent(event)
                // A null activity skips the launch. A non-null activity that does not implement
                // IEmergencyPortalProvider makes this cast throw.
                val iEmergencyPortalLauncher = dialog.activity as EmergencyServiceDialog.IEmergencyPortalProvider?
                if (iEmergencyPortalLauncher != null) {
                    // showInApp picks the in-app portal. The other path first enables the
                    // emergency settings and then opens the portal.
                    if (dialog.showInApp) {
                        iEmergencyPortalLauncher.openEmergencyPortalInApp()
                    } else {
                        dialog.settingsRepository.enableEmergencySettings()
                        iEmergencyPortalLauncher.openEmergencyPortal()
                    }
                }
                // The dialog is dismissed whether or not a portal was launched.
                dialog.dismiss()
            }
        }
    }
}
