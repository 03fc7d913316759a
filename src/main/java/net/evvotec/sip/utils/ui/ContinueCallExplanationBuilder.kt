/*
 * Supplies permission explanations for continuing a call. RECORD_AUDIO gets a call-specific
 * microphone message, and every other permission falls back to the default builder's explanation.
 */
package net.evvotec.sip.utils.ui

import android.app.Activity
import net.evvotec.sip.R
import net.evvotec.sip.utils.permissions.DefaultExplanationBuilder

object ContinueCallExplanationBuilder : DefaultExplanationBuilder() {
    override fun addExplanation(
        context: Activity,
        messageSet: LinkedHashSet<String>,
        permission: String
    ) {
        if (permission == android.Manifest.permission.RECORD_AUDIO) {
            // messageSet is a LinkedHashSet, so a repeated message is stored once and insertion
            // order is kept.
            messageSet.add(context.getString(R.string.microphone_permission_is_required_to_make_call))
        } else {
            super.addExplanation(context, messageSet, permission)
        }
    }
}
