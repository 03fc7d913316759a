/*
 * Downstream half of CreateOfferJsepFlow. It rewrites each offer's SDP with
 * insertBaselineCodecLines and emits a new JSEP that keeps the original type.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class CreateOfferJsepCollector<T>(
    private val collector: FlowCollector<JSEP>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a JSEP throws ClassCastException out of emit.
        val jsep = value as JSEP
        val codecs = CodecsSupported
        val sdp = jsep.sdp.insertBaselineCodecLines()
        // A new JSEP is built, and only its SDP differs from the one received.
        val updated = JSEP(jsep.type, sdp)
        collector.emit(updated)
    }
}
