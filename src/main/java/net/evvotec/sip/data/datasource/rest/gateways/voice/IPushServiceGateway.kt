/*
 * Sends push data to the server, reporting only completion or failure.
 */
package net.evvotec.sip.data.datasource.rest.gateways.voice

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.settings.PushData

interface IPushServiceGateway {
    fun updatePushData(pushData: PushData): Completable
}
