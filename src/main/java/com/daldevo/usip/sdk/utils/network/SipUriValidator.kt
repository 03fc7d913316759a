/*
 * Contract for checking whether a string is a valid SIP URI.
 */
package com.daldevo.usip.sdk.utils.network

public interface SipUriValidator {
    public fun isValid(uri: String): Boolean
}
