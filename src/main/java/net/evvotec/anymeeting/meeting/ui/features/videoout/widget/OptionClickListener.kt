/*
 * Reports a tap on a custom background popup option to the popup's listener, then closes the
 * popup.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.view.View

internal class OptionClickListener(val option: CustomBackgroundOptionsPopup.Option, val popup: CustomBackgroundOptionsPopup) : View.OnClickListener {

    override fun onClick(v: View) {
        // The option's icon resource decides which action is reported
        when (option.icon) {
            2131232139 -> popup.listener.onDismissed()
            else -> popup.listener.onOptionChosen()
        }
        // Set before dismiss() so PopupDismissListener skips its analytics event.
        popup.pendingDismiss = true
        popup.dismiss()
    }

}
