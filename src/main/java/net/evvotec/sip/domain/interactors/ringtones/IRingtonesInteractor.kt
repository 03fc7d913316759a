/*
 * Lists ringtones, and reads or sets the chosen ringtone source, which may be null.
 */
package net.evvotec.sip.domain.interactors.ringtones

import net.evvotec.sip.data.model.settings.RingtoneSource

interface IRingtonesInteractor {

    fun getRingtones(): List<*>

    fun getRingtone(): RingtoneSource?

    fun setRingtone(ringtoneSource: RingtoneSource)

}
