/*
 * Read-only silent-mode access: a current flag and a change stream.
 */
package net.evvotec.sip.domain.interactors.main

import rx.Observable

interface ISilentModeInteractor {
    fun isSilentModeEnabled(): Boolean
    fun observeSilentMode(): Observable<Boolean>
}
