/*
 * Requests the presence duration for a JID and completes without emitting a value.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Completable

interface RequestForPresenceDurationUseCase {

    fun requestForPresenceDuration(jid: String): Completable
}
