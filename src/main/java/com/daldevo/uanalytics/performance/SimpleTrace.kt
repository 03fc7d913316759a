package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

/**
 * Plain holder; its params travel with the trace to every finish.
 */
class SimpleTrace(override val name: String, override val params: Params) : Trace
