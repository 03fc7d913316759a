// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [PeerConnectionPublisher.checkRoomExists].
 */
private class CheckRoomExistsContinuation(
    private val publisher: PeerConnectionPublisher,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label = 0
    /**
     * Holds the outcome this continuation was last resumed with, stored before checkRoomExists is
     * re-entered.
     */
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes 1 or Int.MIN_VALUE,
        // which is -2147483647; the re-entered checkRoomExists gets this object with the flag set.
        label = label or Int.MIN_VALUE
        return publisher.checkRoomExists(this)
    }
}
