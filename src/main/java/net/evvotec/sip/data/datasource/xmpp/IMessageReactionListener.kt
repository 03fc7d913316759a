/*
 * Declares an interface with no members, so implementing it adds only the type.
 */
package net.evvotec.sip.data.datasource.xmpp

interface IMessageReactionListener
