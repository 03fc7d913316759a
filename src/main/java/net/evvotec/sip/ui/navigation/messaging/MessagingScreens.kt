package net.evvotec.sip.ui.navigation.messaging

/**
 * Declares no members; messaging screens are built by the separate creator classes here.
 */
object MessagingScreens
