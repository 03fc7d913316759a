/*
 * Declares callbacks for XMPP connection lifecycle changes, failures (with a retry flag), errors,
 * session id changes where the old id may be null, and LoginException login failures.
 */
package net.evvotec.sip.data.datasource.xmpp

import net.evvotec.sip.data.model.messaging.exceptions.LoginException

interface IXmppConnectionStateListener {
    fun onDisconnected()
    fun onDisconnecting()
    fun onConnectionFailed(exception: java.lang.Exception, retry: Boolean)
    fun onConnected()
    fun onConnectionError(e: java.lang.Exception)
    fun onSessionChanged(oldSid: String?, newSid: String, isResumed: Boolean)
    fun onLoginFailed(cause: LoginException)
}
