// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.CoroutineScope

import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

/**
 * Continuation state for [PeerConnectionPublisher.configure].
 */
private class ConfigureContinuation(private val owner: PeerConnectionPublisher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var publisher: PeerConnectionPublisher? = null

    /**
     * With jsep, pluginData and the two flags, these are the only places in this class that keep
     * values between calls to configure.
     */
    var scope: CoroutineScope? = null

    var jsep: JSEP? = null

    var pluginData: PluginData? = null

    var firstFlag: Boolean = false

    var secondFlag: Boolean = false

    var result: Any? = null

    var label = 0

    /**
     * Stores the resume outcome and sets the sign bit of label, so a label of 2 becomes 2 or
     * Int.MIN_VALUE, which is -2147483646.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters configure with null for the first two arguments and this object as the
        // continuation, so those arguments are not supplied again on resume.
        return owner.configure(null, null, this)
    }
}
