package net.evvotec.sip.ui.navigation.chats

/**
 * Has no members, so it holds neither state nor screen factories.
 */
class Screens
