/*
 * Marker interface with no members, implemented by MessageEntity and ReplyMessageEntity, which
 * both carry an optional IXmppMessageExtension.
 */
package net.evvotec.sip.data.model.messaging.xmpp

interface IHasExtensionEntity
