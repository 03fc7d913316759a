/*
 * Single-method interface that supplies a time zone identifier as a string.
 */
package net.evvotec.sip.utils.time

interface ITimeZoneWrapper {
    fun getTimeZoneId(): String
}
