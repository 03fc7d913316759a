/*
 * A sealed family of initialization errors, whose only subtype, AlreadyInitialized, wraps a
 * SipError.
 */
package com.daldevo.usip.sdk.domain.exception

import com.daldevo.usip.sdk.utils.errors.SipError

internal sealed class InitializationException(error: SipError) : FeatureException(error) {

    class AlreadyInitialized(error: SipError) : InitializationException(error)
}
