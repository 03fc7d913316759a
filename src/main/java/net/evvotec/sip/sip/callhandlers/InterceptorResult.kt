/*
 * Wraps the integer code an interceptor returns, such as 0 or 1.
 */
package net.evvotec.sip.sip.callhandlers

class InterceptorResult(val code: Int) {

    companion object
}
