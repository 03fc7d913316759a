/*
 * Open base class for other XMPP errors, with secondary constructors that pass a message, and
 * sometimes a cause, on to Exception.
 */
package net.evvotec.sip.data.model.messaging.exceptions

open class XmppOperationException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, code: Int) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
