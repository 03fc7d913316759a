/*
 * Declares RingtonePageTestTag, an empty class with no members or behavior.
 */
package net.evvotec.sip.ui.testtag

class RingtonePageTestTag
