package net.evvotec.sip.data.model.settings

/**
 * The phone's default ringtone; stored as no ringtone value at all.
 */
object DefaultSystemRingtone : RingtoneSource
