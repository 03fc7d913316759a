/*
 * Downstream half of ConfigureJsepFlow, which unwraps each incoming event into its JSEP and emits
 * only that JSEP.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class ConfigureJsepCollector<T>(
    private val collector: FlowCollector<JSEP>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a JanusEventJSEP throws ClassCastException, and a null jsep throws
        // NullPointerException, out of emit and out of the enclosing collect.
        val jsep = (value as JanusEventJSEP).jsep!!
        collector.emit(jsep)
    }
}
