package net.evvotec.sip.ui.mvp.model.chat

/**
 * Channel visibility: public and non-public channels get a label, PRIVATE shows none.
 */
enum class UIChannelTypeVisibility {
    PUBLIC,
    PRIVATE,
    NON_PUBLIC
}
