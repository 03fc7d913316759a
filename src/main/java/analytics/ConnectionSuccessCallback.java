/*
 * Ends an XMPP analytics trace with ParamValues.SUCCESS when a Smack asynchronous request
 * succeeds, mirroring ConnectionExceptionCallback. The connection and traceId are fixed at
 * construction, and kind selects whether the connection is treated as a quickstart or a standard
 * analytics connection.
 */
package analytics;

import net.evvotec.sip.domain.analytics.ParamValues;

import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppQuickstartConnection;
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppStandardConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.SuccessCallback;

public final class ConnectionSuccessCallback implements SuccessCallback {
    public final AbstractXMPPConnection connection;
    public final int kind;
    public final int traceId;

    public ConnectionSuccessCallback(AbstractXMPPConnection connection, int traceId, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.traceId = traceId;
    }

    @Override // org.jivesoftware.smack.util.SuccessCallback
    public final void onSuccess(Object obj) {
        int traceId = this.traceId;
        Stanza it = (Stanza) obj;
        int kind = this.kind;
        // Kind 0 casts to the quickstart connection and any other value to the standard one; a
        // wrong pairing throws ClassCastException instead of recording the trace.
        switch (kind) {
            case 0:
                AnalyticsXmppQuickstartConnection analyticsXmppQuickstartConnection = (AnalyticsXmppQuickstartConnection) this.connection;
                analyticsXmppQuickstartConnection.getXmppAnalyticsHelper().stopTraceWithResult(traceId, ParamValues.SUCCESS);
                return;
            default:
                AnalyticsXmppStandardConnection analyticsXmppStandardConnection = (AnalyticsXmppStandardConnection) this.connection;
                analyticsXmppStandardConnection.getXmppAnalyticsHelper().stopTraceWithResult(traceId, ParamValues.SUCCESS);
                return;
        }
    }
}
