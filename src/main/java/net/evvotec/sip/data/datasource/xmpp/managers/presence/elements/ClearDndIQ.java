/*
 * A presence command IQ subclass that only overrides getCommand, which returns the fixed command
 * string clear_dnd.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements;

public final class ClearDndIQ extends PresenceCommandIQ {
    public static final Companion Companion = new Companion();

    @Override // net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.PresenceCommandIQ
    public String getCommand() {
        return "clear_dnd";
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
