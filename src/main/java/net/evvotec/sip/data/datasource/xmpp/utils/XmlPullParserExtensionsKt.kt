package net.evvotec.sip.data.datasource.xmpp.utils

import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads a numeric timestamp and converts it to milliseconds, picking the unit by its magnitude.
 * Values below the seconds range are returned unchanged.
 */
internal fun XmlPullParser.readTimestampMillis(): Long? {
    val stamp = nextText().toLongOrNull()
    val stampMillis = when {
        stamp == null -> null
        // Larger units are checked first, so the first positive quotient picks the unit;
        // reordering these branches would misread nanoseconds as milliseconds.
        stamp / 1_000_000_000_000_000_000L > 0 -> {
            TimeUnit.NANOSECONDS.toMillis(stamp)
        }
        stamp / 1_000_000_000_000_000L > 0 -> {
            TimeUnit.MICROSECONDS.toMillis(stamp)
        }
        stamp / 1_000_000_000_000L > 0 -> {
            stamp
        }
        // Ten digits read as seconds, for example 1_700_000_000 becomes 1_700_000_000_000.
        stamp / 1_000_000_000L > 0 -> {
            TimeUnit.SECONDS.toMillis(stamp)
        }
        else -> {
            null
        }
    }
    if (stampMillis != null) {
        return stampMillis
    }
    // Zero and negative stamps also end here, because their quotient is never positive.
    return stamp
}
