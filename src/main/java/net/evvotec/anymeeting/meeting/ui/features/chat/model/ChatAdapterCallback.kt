package net.evvotec.anymeeting.meeting.ui.features.chat.model

/**
 * Declares no members, so implementers need provide nothing.
 */
interface ChatAdapterCallback {
}
