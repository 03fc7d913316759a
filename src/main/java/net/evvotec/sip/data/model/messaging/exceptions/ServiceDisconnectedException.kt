/*
 * Exception type that holds only a message text, with no cause attached.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class ServiceDisconnectedException(message: String) : Exception(message)
