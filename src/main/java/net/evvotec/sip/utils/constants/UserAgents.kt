/*
 * Declares an empty singleton object with no members.
 */
package net.evvotec.sip.utils.constants

object UserAgents
