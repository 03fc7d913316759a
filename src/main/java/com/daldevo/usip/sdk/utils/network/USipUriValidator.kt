/*
 * Accepts a URI only when the endpoint's verification call returns zero.
 */
package com.daldevo.usip.sdk.utils.network

import com.daldevo.usip.sdk.domain.model.UEndpoint

public class USipUriValidator(private val endpoint: UEndpoint) : SipUriValidator {
    override fun isValid(uri: String): Boolean = endpoint.utilVerifySipUri(uri) == 0
}
