/*
 * Checks whether a JID belongs to the current user and gives the answer asynchronously as a Single
 * Boolean.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single

interface IsCurrentUserJidUseCase {
    fun isCurrentUserJid(jid: String): Single<Boolean>
}
