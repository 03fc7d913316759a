/*
 * Starts an activity from any context; when no activity can handle the intent, it logs the stack
 * trace and shows a long toast instead of crashing.
 */
package net.evvotec.calendar.ui.util.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import net.serverdata.ringscape.R

fun startActivitySafely(context: Context, intent: Intent) {
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        showToast(context, context.getString(R.string.no_activity_found))
    }
}
