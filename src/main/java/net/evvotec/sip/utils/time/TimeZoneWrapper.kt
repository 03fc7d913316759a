package net.evvotec.sip.utils.time

import java.util.TimeZone

/**
 * The device's current time zone id, read on each call.
 */
class TimeZoneWrapper : ITimeZoneWrapper {
    override fun getTimeZoneId(): String = TimeZone.getDefault().id
}
