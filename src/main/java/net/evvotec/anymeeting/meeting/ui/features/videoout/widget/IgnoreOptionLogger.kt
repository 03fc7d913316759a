/*
 * Adds an "option" entry set to "ignore" to any Bundle it is given.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.os.Bundle

internal object IgnoreOptionLogger : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        params.putString("option", "ignore")
    }
}
