/*
 * Contract for one cleanup request reporting only completion or failure.
 */
package net.evvotec.sip.data.datasource.rest.gateways.voice

import io.reactivex.rxjava3.core.Completable

interface ICleanupGateway {
    fun getCleanup(): Completable
}
