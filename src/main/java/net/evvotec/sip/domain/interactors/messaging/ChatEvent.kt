package net.evvotec.sip.domain.interactors.messaging

/**
 * An event of the chat stream that the messaging dispatcher reacts to.
 */
sealed class ChatEvent

/**
 * Asks for the messaging settings to be loaded again.
 */
object LoadMessagingSettingsSignal : ChatEvent()
