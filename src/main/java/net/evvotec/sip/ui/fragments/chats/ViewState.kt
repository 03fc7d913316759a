/*
 * Holds the toggle states, their clickability and the attachment description as one immutable
 * value, so Compose can skip recomposition when an equal state arrives.
 */
package net.evvotec.sip.ui.fragments.chats

import androidx.compose.runtime.Immutable

@Immutable
data class ViewState(
    val isNotificationsEnabled: Boolean,
    val isGroupNotificationsEnabled: Boolean,
    val isGroupNotificationsClickable: Boolean,
    val showAttachments: Boolean,
    val attachmentsDescription: String?,
    val isSmartRepliesAvailable: Boolean,
    val isSmartRepliesEnabled: Boolean,
    val isSmartRepliesEditBeforeSendEnabled: Boolean,
    val isSmartRepliesEditBeforeSendClickable: Boolean
)
