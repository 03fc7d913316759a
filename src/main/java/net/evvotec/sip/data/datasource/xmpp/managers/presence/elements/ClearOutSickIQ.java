/*
 * A presence command IQ subclass that only overrides getCommand, which returns the fixed command
 * string clear_outsick.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements;

public final class ClearOutSickIQ extends PresenceCommandIQ {
    public static final Companion Companion = new Companion();

    @Override // net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.PresenceCommandIQ
    public String getCommand() {
        return "clear_outsick";
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
