/*
 * Turns an optional throwable into the analytics result value: known Smack connection failures get
 * their own values, and everything else counts as a generic exception.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.domain.analytics.ParamValues

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException

fun Throwable?.toParamValues(): ParamValues {
    return when (this) {
        is SmackException.NoResponseException -> ParamValues.NO_RESPONSE
        is SmackException.NotConnectedException -> ParamValues.NOT_CONNECTED
        is XMPPException.XMPPErrorException -> ParamValues.EXCEPTION
        // A null receiver means the operation finished without error and is reported as success.
        null -> ParamValues.SUCCESS
        else -> ParamValues.EXCEPTION
    }
}
