/*
 * Logs an analytics event when the custom background popup closes without an option tap;
 * OptionClickListener sets pendingDismiss before dismissing to suppress it.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.widget.PopupWindow
import net.evvotec.logger.Analytics

internal class PopupDismissListener(val popup: CustomBackgroundOptionsPopup) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        if (popup.pendingDismiss.not()) {
            Analytics.logEvent("Mobile App - Virtual Background - Tap on Uploaded background") { }
        }
    }

}
