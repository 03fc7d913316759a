/*
 * Declares how callers log exceptions against a target and send typed reports or log lines.
 */
package com.daldevo.uanalytics.utils.log

interface Logger {
    fun logException(appException: Exception, target: String)

    fun report(type: ULogType, message: String)

    fun log(type: ULogType, message: String)
}
