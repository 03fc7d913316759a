/*
 * Delegate-timed backend; elapsed times go to the given reporter.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class PendoPerformanceAnalytics(reporter: (Trace, Long, Params) -> Unit) :
    DelegatePerformanceAnalytics(reporter)
