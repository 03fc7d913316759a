/*
 * Runs the callback when a Snackbar is dismissed for any reason except an explicit dismiss() call
 * or being replaced by a newer Snackbar.
 */
package net.evvotec.anymeeting.extensions.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback(private val callback: () -> Unit) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
        if (event !in listOf(Snackbar.Callback.DISMISS_EVENT_MANUAL, Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)) {
            callback()
        }
    }
}
