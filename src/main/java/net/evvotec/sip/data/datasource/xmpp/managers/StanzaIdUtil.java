/*
 * Builds stanza IDs from a random per-process UUID prefix and a counter, giving "<uuid>-1",
 * "<uuid>-2" and so on.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class StanzaIdUtil {

    public static final String prefix;
    public static final AtomicLong counter = new AtomicLong();

    public static String nextId() {
        return prefix + counter.incrementAndGet();
    }

    static {
        prefix = UUID.randomUUID() + "-";
    }
}
