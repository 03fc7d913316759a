package net.evvotec.sip.ui.mvp.model.contactcard

/** A contact card button with no value of its own: open the chat, SMS, or the SMS chat. */
enum class SimpleClickableItem {
    CHAT,
    SMS,
    SMS_CHAT
}
