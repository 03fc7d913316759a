/*
 * Turns an SDK exception into an integer code. Only a PjSipCore exception with
 * TRANSPORT_CREATION_ERROR gives a nonzero value; any other exception or error code gives 0.
 */
package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.exception.USipException

class DefaultSipErrorCodesMapper: SipErrorCodesMapper {
    override fun mapErrorCode(ex: USipException): Int {
        return when (ex) {
            is USipException.PjSipCore -> {
                when (ex.errorCode) {
                    USipException.PjSipCore.PjSipErrorCode.TRANSPORT_CREATION_ERROR -> 16772835
                    else -> 0
                }
            }
            else -> 0
        }
    }
}
