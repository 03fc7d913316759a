/*
 * Closed set of reply actions, each carrying the reply text to send or edit.
 */
package net.evvotec.sip.domain.model.smartreplies

sealed class SmartRepliesAction {
    data class SendMessage(val text: String): SmartRepliesAction()
    data class EditBeforeSend(val text: String): SmartRepliesAction()
}
