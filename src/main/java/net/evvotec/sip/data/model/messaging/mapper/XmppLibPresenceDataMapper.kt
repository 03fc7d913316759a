package net.evvotec.sip.data.model.messaging.mapper

/**
 * Presence mapper handed to CommonXmppLibWrapper. MessagingModule builds it with no arguments;
 * the wrapper calls no members on it yet.
 */
class XmppLibPresenceDataMapper
