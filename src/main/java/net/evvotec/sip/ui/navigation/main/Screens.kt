/*
 * Holds only an empty Screens class with no members or behavior.
 */
package net.evvotec.sip.ui.navigation.main

class Screens
