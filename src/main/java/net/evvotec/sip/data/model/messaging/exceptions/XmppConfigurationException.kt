/*
 * Exception type that holds only a message and has no constructor for a cause.
 */
package net.evvotec.sip.data.model.messaging.exceptions

class XmppConfigurationException(message: String) : Exception(message)
