/*
 * Contract for choosing a ringtone: the selection is set and read as a RingtoneSource, and its Uri
 * may be null.
 */
package net.evvotec.sip.domain.repository.ringtones

import android.net.Uri
import net.evvotec.sip.data.model.settings.RingtoneSource

interface IRingtonesRepository {

    fun getRingtones(): ArrayList<*>
    fun getRingtoneUri(): Uri?
    fun getRingtoneSource(): RingtoneSource
    fun setRingtone(source: RingtoneSource)
}
