/*
 * Lists three dialog states: info, enter key, success.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

enum class DialogState {
    INFO, ENTER_KEY, SUCCESS
}
