/*
 * Private function object that writes screen set to meeting_settings into an event parameter
 * Bundle.
 */
package net.evvotec.anymeeting.meeting.ui.features.securitysettings

import android.os.Bundle

private object E2EEClickScreenLogger : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        params.putString("screen", "meeting_settings")
    }
}
