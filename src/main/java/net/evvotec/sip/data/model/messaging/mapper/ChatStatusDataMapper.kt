package net.evvotec.sip.data.model.messaging.mapper

/**
 * Chat status mapper handed to the single- and multi-user chat gateways. MessagingModule builds
 * it with no arguments; the gateways call no members on it yet.
 */
class ChatStatusDataMapper
