// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [PeerConnectionPublisher.cleanupPeerConnection].
 */
private class CleanupPeerConnectionContinuation(private val owner: PeerConnectionPublisher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Publisher reference kept on this object; nothing inside this class reads or writes it.
     */
    var publisher: PeerConnectionPublisher? = null

    var result: Any? = null

    /**
     * Resume point within cleanupPeerConnection; invokeSuspend changes only its top bit.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the label with the sign bit (0 becomes Int.MIN_VALUE) and then re-enters
        // cleanupPeerConnection on owner with this object, so whatever that call returns is the
        // step's result.
        label = label or Int.MIN_VALUE
        return owner.cleanupPeerConnection(this)
    }
}
