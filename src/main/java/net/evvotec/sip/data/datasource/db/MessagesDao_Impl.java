/*
 * Implements MessagesDao with an empty body, adding no members.
 */
package net.evvotec.sip.data.datasource.db;

public final class MessagesDao_Impl implements MessagesDao {}
