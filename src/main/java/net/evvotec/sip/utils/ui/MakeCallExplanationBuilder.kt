/*
 * Adds a call-specific explanation string when the microphone permission is requested and leaves
 * all other permissions to the default builder. The LinkedHashSet keeps insertion order and stores
 * a repeated string only once.
 */
package net.evvotec.sip.utils.ui

import android.Manifest
import android.app.Activity
import net.evvotec.sip.R
import net.evvotec.sip.utils.permissions.DefaultExplanationBuilder

object MakeCallExplanationBuilder : DefaultExplanationBuilder() {

    override fun addExplanation(context: Activity, explanations: LinkedHashSet<String>, permission: String) {
        if (permission == Manifest.permission.RECORD_AUDIO) {
            explanations += context.getString(R.string.permission_description_MICROPHONE_3)
        } else {
            super.addExplanation(context, explanations, permission)
        }
    }
}
