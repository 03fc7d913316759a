/*
 * Ends an XMPP analytics trace when a Smack asynchronous request fails. The exception is turned
 * into ParamValues and passed, with the traceId stored at construction, to the analytics helper of
 * the stored connection. Kind decides which connection class that connection is cast to.
 * ConnectionSuccessCallback handles the success side the same way.
 */
package analytics;

import net.evvotec.sip.domain.analytics.ParamValues;

import net.evvotec.sip.domain.analytics.AnalyticsExtensionsKt;
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppQuickstartConnection;
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppStandardConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.util.ExceptionCallback;

public final class ConnectionExceptionCallback implements ExceptionCallback {
    public final AbstractXMPPConnection connection;
    public final int kind;
    public final int traceId;

    /**
     * traceId comes before kind in the parameter list, so swapping two int arguments here compiles
     * but closes the wrong trace or takes the wrong branch.
     */
    public ConnectionExceptionCallback(AbstractXMPPConnection connection, int traceId, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.traceId = traceId;
    }

    @Override // org.jivesoftware.smack.util.ExceptionCallback
    public final void processException(Object obj) {
        int traceId = this.traceId;
        Exception exc = (Exception) obj;
        // The exception is converted once before the switch, so both branches report the same
        // values.
        ParamValues paramValues = AnalyticsExtensionsKt.toParamValues(exc);
        int kind = this.kind;
        // Kind 0 expects an AnalyticsXmppQuickstartConnection and every other kind an
        // AnalyticsXmppStandardConnection; a mismatched pairing throws ClassCastException here.
        switch (kind) {
            case 0:
                AnalyticsXmppQuickstartConnection analyticsXmppQuickstartConnection = (AnalyticsXmppQuickstartConnection) this.connection;
                analyticsXmppQuickstartConnection.getXmppAnalyticsHelper().stopTraceWithResult(traceId, paramValues);
                return;
            default:
                AnalyticsXmppStandardConnection analyticsXmppStandardConnection = (AnalyticsXmppStandardConnection) this.connection;
                analyticsXmppStandardConnection.getXmppAnalyticsHelper().stopTraceWithResult(traceId, paramValues);
                return;
        }
    }
}
