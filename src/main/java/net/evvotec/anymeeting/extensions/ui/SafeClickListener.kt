/*
 * Wraps a click handler so that clicks arriving within 1500 ms of the last accepted click are
 * dropped.
 */
package net.evvotec.anymeeting.extensions.ui

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val onSafeClick: ((View) -> Unit)) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so changing the wall clock cannot unblock or block clicks.
        if (elapsedRealtime - lastClickTime < 1500) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
