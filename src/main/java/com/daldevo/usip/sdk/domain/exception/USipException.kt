package com.daldevo.usip.sdk.domain.exception

import com.daldevo.usip.sdk.utils.errors.SipError
import com.daldevo.usip.sdk.utils.errors.USimpleSipError

/**
 * Main exception class for all the SDK exceptions.
 *
 * [PjSipCore] extends when exception issues from PJSIP level
 */
sealed class USipException(e: SipError) : Exception(e.message, e.cause) {
    /**
     * Wraps failures that come from the PJSIP layer rather than from the SDK itself.
     */
    class PjSipCore(
        e: USimpleSipError,
        val errorCode: PjSipErrorCode = PjSipErrorCode.UNKNOWN
    ) : USipException(e) {
        /**
         * What failed inside PJSIP, where the SDK can tell.
         */
        enum class PjSipErrorCode {
            TRANSPORT_CREATION_ERROR,
            UNKNOWN
        }
    }

    /**
     * An awaited answer (a request's response, a media state) did not come in time.
     */
    class TimeoutException(e: USimpleSipError) : USipException(e)

    class SdkCore : USipException {
        constructor(e: USimpleSipError) : super(e)
        /**
         * Message-only form for SDK failures with no SipError to wrap.
         */
        constructor(message: String) : super(USimpleSipError(message, null))
    }
}
