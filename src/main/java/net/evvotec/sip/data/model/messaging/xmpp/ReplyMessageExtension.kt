/*
 * Wraps the replied-to message as a message extension; the message may be null.
 */
package net.evvotec.sip.data.model.messaging.xmpp

class ReplyMessageExtension(
    val message: ReplyMessageEntity?
) : IXmppMessageExtension
