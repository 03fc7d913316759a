/*
 * XmppOperationException subtype built from a message and a required underlying cause.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class TooMuchReactionUpdatesException(message: String, cause: Throwable) :
    XmppOperationException(message, cause)
