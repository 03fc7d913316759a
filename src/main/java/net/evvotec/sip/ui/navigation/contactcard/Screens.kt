package net.evvotec.sip.ui.navigation.contactcard

/**
 * Declares no members; each screen in this package has its own creator class.
 */
class Screens
