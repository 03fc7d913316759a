/*
 * The delivery states a chat message can show in the chat UI.
 */
package net.evvotec.sip.ui.mvp.model.chat;

public enum UiMessageStatus {
    SEND_ERROR,
    NOT_SENT,
    SENT,
    DISPLAYED
}
