/*
 * Passes each fetched CallerId to saveCallerId, so fetchCallerIds stores it before downstream
 * subscribers see it.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.settings.callerid.CallerId

internal class RequestCallerIdConsumer(
    private val repository: CallerIdRepository
) : Consumer<CallerId> {

    override fun accept(callerId: CallerId) {
        repository.saveCallerId(callerId)
    }

}
