/*
 * Abstract base for feature-level errors, passing a SipError to USipException.
 */
package com.daldevo.usip.sdk.domain.exception

import com.daldevo.usip.sdk.utils.errors.SipError

internal abstract class FeatureException(error: SipError) : USipException(error)
