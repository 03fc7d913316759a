/*
 * Serves two roles around one stored JID. As a connection-guard function, it asks the archive
 * manager bound to the given connection for a receipt on that JID, and returns the receipt's
 * timestamp only when the receipt says the item is archived. As an RxJava predicate, it keeps only
 * the items whose chat JID has the same bare JID as the stored one. The mode field affects only
 * the predicate path; apply reads just the JID.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Predicate;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory;
import net.evvotec.sip.data.datasource.xmpp.managers.archive.XmamManager;
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.XmamResultIQ;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.model.messaging.db.MentionChatMarkerEntity;
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sip.utils.messaging.JidUtils;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public final class ArchiveUidFunction implements Predicate, XmppConnectionGuard.ThrowableFunction {
    /**
     * Selects the cast in test: 0 treats each item as an UnreadCounterUpdate, and any other value
     * treats it as a MentionChatMarkerEntity.
     */
    public final int mode;
    public final String jid;

    public ArchiveUidFunction(String jid, int mode) {
        this.mode = mode;
        this.jid = jid;
    }

    @Override // net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard.ThrowableFunction
    public Object apply(AbstractXMPPConnection abstractXMPPConnection) throws XmppOperationException {
        String jid = this.jid;
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        try {
            // A null result and a result that is not archived both end in null below, so callers
            // cannot tell the two apart.
            XmamResultIQ xmamResultIQ = XmamManager.Companion.obtain(abstractXMPPConnection).requestReceipt(jid);
            if (xmamResultIQ != null) {
                if (xmamResultIQ.isArchived()) {
                    return xmamResultIQ.getTimestamp();
                }
            }
            return null;
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
            throw new XmppOperationException("requestMessageUid() failed", e);
        }
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public boolean test(Object item) {
        switch (this.mode) {
            case 0:
                // If the mode does not match the actual item type, the cast throws
                // ClassCastException instead of returning false.
                return JidUtils.isSameBareJid(((UnreadCounterUpdate) item).chatJid, jid);
            default:
                return JidUtils.isSameBareJid(((MentionChatMarkerEntity) item).getChatJid(), jid);
        }
    }
}
