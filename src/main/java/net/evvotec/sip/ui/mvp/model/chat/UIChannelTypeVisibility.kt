package net.evvotec.sip.ui.mvp.model.chat

/**
 * Channel visibility; SMS is its own category beside public and private.
 */
enum class UIChannelTypeVisibility {
    PUBLIC,
    PRIVATE,
    SMS
}
