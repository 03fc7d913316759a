/*
 * Action string that makes DialogsToShowBroadcastReceiver show pending dialogs.
 */
package net.evvotec.sip.broadcast

const val ACTION_NEED_TO_SHOW_DIALOG = "net.evvotec.sip.broadcast.action_need_to_show_dialog"
