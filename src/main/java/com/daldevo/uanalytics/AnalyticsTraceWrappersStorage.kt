package com.daldevo.uanalytics

import com.daldevo.uanalytics.performance.TraceWrapper
import kotlinx.atomicfu.atomic

/**
 * An internal class used as storage of recently recorded TraceWrappers
 */
internal class AnalyticsTraceWrappersStorage {

    /**
     * Keyed by the id returned from startTrace; an entry leaves when stopTrace is called with that
     * id.
     */
    val wrappers: MutableMap<Int, TraceWrapper> = mutableMapOf()
    val idCounter = atomic(0)
}
