/*
 * Pairs an event name with its Params, built by a Builder that forwards each parameter to a
 * Params.Builder.
 */
package com.daldevo.uanalytics.event

import com.daldevo.uanalytics.ParamName
import com.daldevo.uanalytics.ParamValue
import com.daldevo.uanalytics.ParameterizedBuilder
import com.daldevo.uanalytics.Params

/**
 * The single event
 */
public class Event(public val name: EventName, public val params: Params) {

    public class Builder(
        private val name: EventName,
        private val paramsBuilder: Params.Builder
    ) : ParameterizedBuilder<Builder, Event> {

        /**
         * Starts with a fresh, empty params builder.
         */
        public constructor(name: EventName) : this(name, Params.Builder())

        public fun addParam(paramName: ParamName, value: ParamValue) {
            paramsBuilder.put(paramName, value)
        }

        public fun addParamObject(paramName: ParamName, value: Any) {
            paramsBuilder.putAny(paramName, value)
        }

        /**
         * Params are copied at build time, so one builder can yield several events.
         */
        public fun build(): Event = Event(name, paramsBuilder.build())
    }

    override fun toString(): String {
        // The string shows each param value as text through toStringValues.
        return "Event: '${name.value}', params: ${params.toStringValues()}"
    }

}
