/*
 * Streams the microphone state as Int values through a Flowable.
 */
package net.evvotec.sip.domain.repository.device

import io.reactivex.rxjava3.core.Flowable

interface IMicRepository {
    fun observeMicState(): Flowable<Int>
}
