package net.evvotec.sip.data.datasource.storages.preferences

/**
 * The ringtone is stored as a string: null means none is stored (system default), an empty string
 * means no ringtone.
 */
interface IRingtonePrefs {
    fun getRingtoneUri(): String?

    fun setRingtoneUri(ringtoneUri: String?)
}
