/*
 * XmppOperationException subtype whose only constructor needs both a message and an underlying
 * cause.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class TooMuchDiffsException(message: String, cause: Throwable) : XmppOperationException(message, cause)
