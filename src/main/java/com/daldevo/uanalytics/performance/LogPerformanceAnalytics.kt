/*
 * Delegate-timed backend; all reporting goes to the given reporter.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class LogPerformanceAnalytics(reporter: (Trace, Long, Params) -> Unit) :
    DelegatePerformanceAnalytics(reporter)
