/*
 * Exception type that needs both a message and the causing Throwable.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class XmppInitException(message: String, cause: Throwable) : Exception(message, cause)
