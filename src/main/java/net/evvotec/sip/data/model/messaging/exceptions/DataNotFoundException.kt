/*
 * Exception type that holds only a message, with no cause or extra data.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class DataNotFoundException(message: String) : Exception(message)
