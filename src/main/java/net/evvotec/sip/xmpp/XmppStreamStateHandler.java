/*
 * Acts as both a Smack nonza listener and a Boolean supplier for one QuickstartXMPPConnection,
 * with variant choosing the behaviour. As a listener it handles a StreamOpenServer (variant 3), an
 * auth Success (variant 4), or a Failure for any other variant, writing results into the
 * connection's fields and calling its methods. As a supplier it reads one connection flag per
 * variant. Because both switches share variant, variant 4 as a supplier reports l0, the flag its
 * Success branch sets.
 */
package net.evvotec.sip.xmpp;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.evvotec.sip.xmpp.auth.Failure;
import net.evvotec.sip.xmpp.auth.Success;
import net.evvotec.sip.xmpp.presence.PssElement;

import org.jivesoftware.smack.NonzaCallback;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.Supplier;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public final class XmppStreamStateHandler implements Supplier, NonzaCallback.NonzaListener {
    // Selects which nonza or state flag this instance handles.
    public final int variant;
    public final QuickstartXMPPConnection connection;

    public XmppStreamStateHandler(QuickstartXMPPConnection quickstartXMPPConnection, int i2) {
        this.variant = i2;
        this.connection = quickstartXMPPConnection;
    }

    @Override // org.jivesoftware.smack.NonzaCallback.NonzaListener
    public final void a(Nonza nonza) {
        QuickstartXMPPConnection quickstartXMPPConnection = this.connection;
        switch (this.variant) {
            // The nonza is cast without a check, so a listener built with variant 3 must only
            // receive StreamOpenServer nonzas.
            case 3:
                StreamOpenServer streamOpenServer = (StreamOpenServer) nonza;
                Logger logger = QuickstartXMPPConnection.t0;
                quickstartXMPPConnection.getClass();
                // A dummy stream open is ignored entirely.
                if (!streamOpenServer.isDummy()) {
                    Logger logger2 = QuickstartXMPPConnection.t0;
                    try {
                        String defaultNamespace = streamOpenServer.getDefaultNamespace();
                        // Any namespace other than jabber:client aborts handling; the thrown
                        // IllegalStateException is caught below and passed to c0.
                        if (!"jabber:client".equals(defaultNamespace)) {
                            throw new IllegalStateException("Unexpected namespace: " + defaultNamespace);
                        }
                        quickstartXMPPConnection.o0 = new XmlEnvironment(streamOpenServer.getNamespace(), streamOpenServer.getLanguage(), null);
                        String from = streamOpenServer.getFrom();
                        // With no from attribute the branch returns at once, so x0 and y0 are
                        // called only when from is present.
                        if (from != null) {
                            try {
                                DomainBareJid reportedDomain = JidCreate.b(from);
                                Jid jid = quickstartXMPPConnection.r0.a;
                                // A false result only logs a warning, and processing continues to
                                // x0 and y0.
                                if (!jid.J(reportedDomain)) {
                                    logger2.warning("Domain reported by server '" + reportedDomain + "' does not match configured domain '" + jid + "'");
                                }
                            } catch (XmppStringprepException e) {
                                logger2.log(Level.WARNING, "XMPP service domain '" + from + "' as reported by server could not be transformed to a valid JID", e);
                            }
                            quickstartXMPPConnection.x0();
                            quickstartXMPPConnection.y0();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        quickstartXMPPConnection.c0(e2);
                        return;
                    }
                }
                return;
            case 4:
                Success success = (Success) nonza;
                Logger logger3 = QuickstartXMPPConnection.t0;
                quickstartXMPPConnection.getClass();
                // p0 becomes local time minus the server's date in milliseconds, so local 10,500
                // against a server value of 10,000 gives 500; without a date it is 0.
                Date date = success.getDate();
                if (date != null) {
                    quickstartXMPPConnection.p0 = System.currentTimeMillis() - date.getTime();
                } else {
                    quickstartXMPPConnection.p0 = 0L;
                }
                // l0 is set before d0 runs, and it is the flag that the default supplier variant
                // returns.
                quickstartXMPPConnection.l0 = true;
                quickstartXMPPConnection.d0();
                // When s0 is true, v0 runs and no presence is built or passed to g0.
                if (quickstartXMPPConnection.s0) {
                    quickstartXMPPConnection.v0();
                    return;
                }
                try {
                    // Builds an available presence that carries the Success status text and, as a
                    // PssElement extension, the Success presence value.
                    PresenceBuilder presenceBuilder = new PresenceBuilder((String) null);
                    presenceBuilder.w0 = Presence.Type.available;
                    presenceBuilder.X = quickstartXMPPConnection.n.y0();
                    presenceBuilder.A = quickstartXMPPConnection.n;
                    presenceBuilder.x0 = success.getStatus();
                    Presence presence = new Presence(presenceBuilder);
                    presence.addExtension(new PssElement(success.getPresence()));
                    quickstartXMPPConnection.g0(presence);
                    return;
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                    return;
                } finally {
                    quickstartXMPPConnection.v0();
                }
            default:
                // Reached by every variant except 3 and 4, and the nonza is cast to Failure
                // without a check.
                Failure failure = (Failure) nonza;
                Logger logger4 = QuickstartXMPPConnection.t0;
                quickstartXMPPConnection.getClass();
                // The failure text goes into a SmackSaslException stored in u before d0 is called.
                quickstartXMPPConnection.u = new SmackException.SmackSaslException("Auth failed. Reason: " + failure.getText());
                quickstartXMPPConnection.d0();
                return;
        }
    }

    @Override // org.jivesoftware.smack.util.Supplier
    public final Boolean get() {
        int i2 = this.variant;
        QuickstartXMPPConnection quickstartXMPPConnection = this.connection;
        switch (i2) {
            case 0:
                return Boolean.valueOf(quickstartXMPPConnection.m0);
            case 1:
                return Boolean.valueOf(quickstartXMPPConnection.k0);
            case 2:
                // Returns true only when both i0.e and j0.d are false: false and false give true,
                // and either one true gives false.
                return Boolean.valueOf((quickstartXMPPConnection.i0.e || quickstartXMPPConnection.j0.d) ? false : true);
            default:
                return Boolean.valueOf(quickstartXMPPConnection.l0);
        }
    }
}
