/*
 * Marks whether a chat message is new, edited or deleted.
 */
package net.evvotec.sip.ui.mvp.model.chat

enum class ChatMessageUpdateState {
    NEW,
    EDITED,
    DELETED;

    /**
     * This empty companion lets extension functions be declared on it.
     */
    companion object
}
