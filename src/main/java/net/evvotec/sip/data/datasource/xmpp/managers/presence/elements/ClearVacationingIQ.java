/*
 * A presence command IQ subclass that only overrides getCommand, which returns the fixed command
 * string clear_vacationing.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements;

public final class ClearVacationingIQ extends PresenceCommandIQ {
    public static final Companion Companion = new Companion();

    @Override // net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.PresenceCommandIQ
    public String getCommand() {
        return "clear_vacationing";
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
