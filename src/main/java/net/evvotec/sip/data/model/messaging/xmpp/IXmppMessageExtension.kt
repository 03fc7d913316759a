/*
 * Marker interface with no members, shared by the file attachment, reply and SMS message
 * extensions.
 */
package net.evvotec.sip.data.model.messaging.xmpp

interface IXmppMessageExtension
