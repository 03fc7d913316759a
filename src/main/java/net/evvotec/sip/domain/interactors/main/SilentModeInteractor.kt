/*
 * Passes both silent-mode queries straight to the repository, with no caching or transformation.
 * Values and emission timing are therefore exactly those of ISilentModeRepository.
 */
package net.evvotec.sip.domain.interactors.main

import net.evvotec.sip.domain.repository.settings.ISilentModeRepository
import rx.Observable

class SilentModeInteractor(
    private val silentModeRepository: ISilentModeRepository
) : ISilentModeInteractor {
    override fun isSilentModeEnabled(): Boolean = silentModeRepository.isSilentModeEnabled()

    override fun observeSilentMode(): Observable<Boolean> {
        return silentModeRepository.observeSilentMode()
    }
}
