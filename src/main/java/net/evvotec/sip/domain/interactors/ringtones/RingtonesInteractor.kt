/*
 * Passes each ringtone call straight to the repository, with no caching or checks of its own.
 */
package net.evvotec.sip.domain.interactors.ringtones

import net.evvotec.sip.data.model.settings.RingtoneSource
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository

class RingtonesInteractor(
    private val repository: IRingtonesRepository
) : IRingtonesInteractor {

    override fun getRingtones(): List<*> = repository.getRingtones()

    /**
     * Declares a non-null return, narrowing the nullable type given in the interface.
     */
    override fun getRingtone(): RingtoneSource = repository.getRingtoneSource()

    override fun setRingtone(ringtoneSource: RingtoneSource) = repository.setRingtone(ringtoneSource)

}
