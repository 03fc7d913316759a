/*
 * Classifies chat messages into four subtypes for the UI layer.
 */
package net.evvotec.sip.ui.mvp.model.chat

enum class ChatMessageSubType {
    REGULAR,
    ATTACHMENT,
    SMS,
    MEETING
}
