package net.evvotec.sip.data.datasource.storages.preferences

/**
 * The ringtone is stored and returned as a non-null string.
 */
interface IRingtonePrefs {
    fun getRingtone(): String

    fun setRingtone(ringtone: String)
}
