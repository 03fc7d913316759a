/*
 * Immutable Trace holding a fixed name and params set at construction.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class SimpleTrace(private val traceName: String, private val traceParams: Params) : Trace {

    override fun getName(): String = traceName

    override fun getParams(): Params = traceParams
}
