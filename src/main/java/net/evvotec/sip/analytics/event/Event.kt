/*
 * Pairs an event name with optional parameters. Builder writes values into a Params.Builder's
 * bundle and build wraps that same bundle, so two builds share one bundle.
 */
package net.evvotec.sip.analytics.event

import net.evvotec.sip.analytics.Params
import net.evvotec.sip.domain.analytics.ParamNames

data class Event(
    val name: EventName,
    val params: Params?
) {
    class Builder(private val name: EventName, private val params: Params.Builder) {
        constructor(name: EventName) : this(name, Params.Builder())

        /**
         * Writes straight into the underlying bundle because Params.Builder has no long or double
         * setter.
         */
        fun putLong(key: ParamNames, value: Long) {
            params.bundle.putLong(key.name, value)
        }

        fun putDouble(key: ParamNames, value: Double) {
            params.bundle.putDouble(key.name, value)
        }

        fun putString(key: ParamNames, value: String) {
            params.putString(key, value)
        }

        fun putParamValue(key: ParamNames, value: ParamValue) {
            params.putParamValue(key, value)
        }

        fun build(): Event {
            return Event(name, params.build())
        }
    }
}
