/*
 * Declares an empty internal class with no members and no constructor parameters.
 */
package net.evvotec.sip.data.model.settings.callerid

internal class CallerIdDataMapper
