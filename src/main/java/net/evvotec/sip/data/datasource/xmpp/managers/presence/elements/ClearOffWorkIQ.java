/*
 * A presence command IQ subclass that only overrides getCommand, which returns the fixed command
 * string clear_offwork.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements;

public final class ClearOffWorkIQ extends PresenceCommandIQ {
    public static final Companion Companion = new Companion();

    @Override // net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.PresenceCommandIQ
    public String getCommand() {
        return "clear_offwork";
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
