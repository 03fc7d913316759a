/*
 * Data holder exposing a stored message and cause as a SipError.
 */
package com.daldevo.usip.sdk.utils.errors

data class USimpleSipError(
    private val errorMessage: String?,
    override val cause: Throwable?
) : SipError {
    override val message: String?
        get() = errorMessage
}
