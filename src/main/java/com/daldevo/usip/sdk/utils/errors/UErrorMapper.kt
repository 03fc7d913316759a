/*
 * Converts any Throwable into a USipException. An existing USipException passes through unchanged.
 * An error whose top stack frame is a native method in a pjsua2 class becomes PjSipCore, and
 * anything else becomes SdkCore. Each wrapper holds a USimpleSipError with the original message
 * and throwable.
 */
package com.daldevo.usip.sdk.utils.errors

import com.daldevo.usip.sdk.domain.exception.USipException

class UErrorMapper(private val pjSipErrorMapper: DefaultPjSipErrorMapper) : ErrorMapper {

    override fun map(throwable: Throwable): Throwable {
        val result = when (throwable) {
            is USipException -> throwable
            else -> {
                // An empty stack trace skips the native check and ends in SdkCore.
                if (throwable.stackTrace.isNotEmpty()) {
                    val element = throwable.stackTrace[0]

                    // Errors thrown from pjsua2 native code are reported as PjSip core errors
                    if (element.className.contains("pjsua2") && element.isNativeMethod) {
                        val sipError = USimpleSipError(throwable.message, throwable)
                        // A null message fails the == true test, so it gives UNKNOWN, as does any
                        // message without pjsua_transport_create.
                        val errorCode = if (throwable.message?.contains("pjsua_transport_create") == true) {
                            USipException.PjSipCore.PjSipErrorCode.TRANSPORT_CREATION_ERROR
                        } else {
                            USipException.PjSipCore.PjSipErrorCode.UNKNOWN
                        }
                        return USipException.PjSipCore(sipError, errorCode)
                    }
                }

                USipException.SdkCore(
                    USimpleSipError(throwable.message, throwable),
                )
            }
        }

        return result
    }

}
