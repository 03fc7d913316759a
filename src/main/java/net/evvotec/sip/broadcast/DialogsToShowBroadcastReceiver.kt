/*
 * Reacts to ACTION_NEED_TO_SHOW_DIALOG by asking the owning activity, through
 * showDialogIfNeededWithLifecycle, to show its pending dialogs; every other action is ignored.
 */
package net.evvotec.sip.broadcast

import android.content.Context
import android.content.Intent
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.utils.ui.showDialogIfNeededWithLifecycle

class DialogsToShowBroadcastReceiver(
    private val activity: BaseActivity
) : BaseBroadcastReceiver() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    interface DialogsToShowListener

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_NEED_TO_SHOW_DIALOG -> {
                activity.showDialogIfNeededWithLifecycle(activity::showPendingDialogs)
            }
        }
    }
}
