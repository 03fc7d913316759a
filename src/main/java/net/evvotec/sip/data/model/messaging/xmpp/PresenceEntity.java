/*
 * Holds one presence snapshot in final fields: a Status value, free status text, a priority, an
 * extra state string, a timestamp and an availability flag. toString prints all of these except
 * availability, while getLogText, required by ILogger.IHiddenLog, also drops the free text. A
 * nested Builder holds mutable fields with starting values for priority and time.
 */
package net.evvotec.sip.data.model.messaging.xmpp;

import net.evvotec.sipdata.utils.log.ILogger;

public class PresenceEntity implements ILogger.IHiddenLog {
    public final Status status;
    public final String statusString;
    public final int priority;
    public final String xStatState;
    public final long time;
    public final boolean available;

    /**
     * The state argument lands in xStatState and timestamp in time; callers must pass the
     * arguments in this positional order.
     */
    public PresenceEntity(Status status, String statusString, int priority, String state, long timestamp, boolean available) {
        this.status = status;
        this.statusString = statusString;
        this.priority = priority;
        this.xStatState = state;
        this.time = timestamp;
        this.available = available;
    }

    @Override
    public String toString() {
        return "[" +
                "status:" + status +
                ", xStatState:" + xStatState +
                ", statusString:" + statusString +
                ", priority:" + priority +
                ", time:" + time +
                ']';
    }

    @Override
    public String getLogText() {
        return "[" +
                "status:" + status +
                ", xStatState:" + xStatState +
                ", priority:" + priority +
                ", time:" + time +
                ']';
    }

    public enum Status {
        OFFLINE,
        ONLINE,
        CHAT,
        AWAY,
        /* Extended Away */
        XA,
        /* Do Not Disturb */
        DND
    }

    public static class Builder {
        public String statusString;
        public String xStatState;
        public boolean expiring;
        public int priority = Integer.MIN_VALUE;
        public long time = -1;

        public Builder(Status status) {
        }
    }
}
