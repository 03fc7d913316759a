package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Manager that holds the recently sent requests.
 *
 * @see observeRecentRequests
 * @see clearRecentRequests
 */
interface IRecentRequestsManager {

    /**
     * Holds the [BehaviorProcessor], which emits the recently sent requests
     */
    fun observeRecentRequests(): BehaviorProcessor<*>

    /**
     * Sets the request timeout.
     */
    fun setRequestTimeout(timeout: Long)

    /**
     * Removes all requests from the list
     */
    fun clearRecentRequests()

    /**
     * Shuts down the manager
     */
    fun shutdown()
}
