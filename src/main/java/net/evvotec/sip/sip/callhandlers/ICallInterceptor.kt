/*
 * Base class for call interceptors; the default intercept returns one shared result with code 0,
 * which subclasses return when they don't act.
 */
package net.evvotec.sip.sip.callhandlers

import net.evvotec.sip.sip.Call

abstract class ICallInterceptor {

    companion object {
        val defaultResult = InterceptorResult(0)
    }

    open fun intercept(call: Call): InterceptorResult {
        return defaultResult
    }
}
