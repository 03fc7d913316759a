/*
 * On a failed fetch, hides hunt groups unless the error is a NetworkError, which keeps the last
 * known visibility. The subscribed flag is never changed here.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse

internal class RequestHuntGroupsErrorConsumer(
    private val repository: HuntGroupsRepository
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (throwable !is RestApiUnexpectedResponse.NetworkError) {
            repository.huntGroupsStorage.setHuntGroupsVisible(false)
        }
    }
}
