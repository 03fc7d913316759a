/*
 * Marker interface with no members, implemented here by EmbeddedRingtone and SystemRingtone to
 * group ringtone choices.
 */
package net.evvotec.sip.data.model.settings

interface RingtoneSource
