/*
 * Message extension that carries only a phone number and compares by value as a data class.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class SmsMessageExtension(
    val phoneNumber: String
) : IXmppMessageExtension
