/*
 * Sets the test tag and selected state of a notification toggle: kind 0 tags the all-notifications
 * toggle, any other kind tags the group toggle, and both mark it selected when checked.
 */
package net.evvotec.sip.ui.fragments.chats

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag

private class NotificationToggleSemantics(
    private val checked: Boolean,
    private val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                receiver.testTag = "all_notification_toggle"
                receiver.selected = checked
            }
            else -> {
                receiver.testTag = "group_notification_toggle"
                receiver.selected = checked
            }
        }
    }
}
