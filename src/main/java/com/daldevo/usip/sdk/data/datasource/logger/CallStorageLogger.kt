/*
 * Contract for logging call storage state, tagged with a method name.
 */
package com.daldevo.usip.sdk.data.datasource.logger

interface CallStorageLogger {
    fun logCallStorageState(methodName: String)
}
