/*
 * Requests recent-conversation data for a collection of jids from the wrapper's recent manager.
 * The mode chooses one of three kinds: recent by jids for mode 0, federated recent for mode 1, and
 * groups recent for any other mode. Each branch returns the manager's result unchanged. All three
 * catch InterruptedException, XMPPException and SmackException, log the exception with no feature
 * tag, and then throw an XmppOperationException named after the branch. The connection argument is
 * unused.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.util.Collection;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public final class RecentQuery implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    /**
     * Raw Collection passed unchanged to whichever manager call the mode selects. Only the
     * reference is kept, so its contents at the time apply runs are what gets sent.
     */
    public final Collection jids;
    /**
     * 0 means recent by jids and 1 means federated. Any other value, for example 2 or -1, reaches
     * default and queries groups recent.
     */
    public final int mode;

    public RecentQuery(CommonXmppLibWrapper wrapper, Collection jids, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
        this.jids = jids;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        Collection collection = this.jids;
        switch (this.mode) {
            case 0:
                try {
                    // The callees declare no checked exceptions; these keep the catch clause legal.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (XMPPException) null;
                    }
                    if (false) {
                        throw (SmackException) null;
                    }
                    return commonXmppLibWrapper.getRecentManager().requestRecentByJids(collection);
                } catch (InterruptedException | XMPPException | SmackException e) {
                    // XMPPException and SmackException are base types, so this catch covers every
                    // Smack and XMPP failure subtype, not only the four named in the channel
                    // wrappers.
                    commonXmppLibWrapper.getLogger().error(e, "queryByDemandRecent() failed", null);
                    // The message is queryByDemandRecent while the manager method is
                    // requestRecentByJids, so logs and exceptions show this text.
                    throw new XmppOperationException("queryByDemandRecent() failed", e);
                }
            case 1:
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (XMPPException) null;
                    }
                    if (false) {
                        throw (SmackException) null;
                    }
                    return commonXmppLibWrapper.getRecentManager().requestFederatedRecent(collection);
                } catch (InterruptedException | XMPPException | SmackException e) {
                    commonXmppLibWrapper.getLogger().error(e, "requestFederatedRecent() failed", null);
                    // The real failure is logged and passed on as the cause.
                    throw new XmppOperationException("requestFederatedRecent() failed", e);
                }
            default:
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (XMPPException) null;
                    }
                    if (false) {
                        throw (SmackException) null;
                    }
                    return commonXmppLibWrapper.getRecentManager().requestGroupsRecent(collection);
                } catch (InterruptedException | XMPPException | SmackException e) {
                    commonXmppLibWrapper.getLogger().error(e, "queryGroupsRecent() failed", null);
                    // As in mode 1, callers see the real failure as the cause.
                    throw new XmppOperationException("queryGroupsRecent() failed", e);
                }
        }
    }
}
