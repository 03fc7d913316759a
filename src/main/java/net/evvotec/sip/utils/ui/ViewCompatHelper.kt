package net.evvotec.sip.utils.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ViewCompatHelper {

    /** The activity the context belongs to, unwrapping ContextWrappers; null if there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
