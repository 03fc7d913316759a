/*
 * Declares an interface that adds no members and only extends IMessageHistoryEventsListener.
 */
package net.evvotec.sip.data.datasource.xmpp

interface IBaseMessageEventsListener : IMessageHistoryEventsListener
