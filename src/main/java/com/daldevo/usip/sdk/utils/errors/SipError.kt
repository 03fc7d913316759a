/*
 * Read-only error description holding an optional message and cause.
 */
package com.daldevo.usip.sdk.utils.errors

interface SipError {
    val message: String?

    val cause: Throwable?
}
