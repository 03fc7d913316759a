/*
 * Contract for reducing an SDK USipException to a single integer error code.
 */
package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.exception.USipException

interface SipErrorCodesMapper {
    fun mapErrorCode(exception: USipException): Int
}
