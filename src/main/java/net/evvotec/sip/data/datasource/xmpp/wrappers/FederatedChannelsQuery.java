/*
 * Fetches one of two server lists that need no input beyond the wrapper. Mode 0 asks the recent
 * manager for federated channels. Every other mode asks the channels manager for company SMS
 * groups and returns their group list. The branches report failure differently: mode 0 catches the
 * broad InterruptedException, XMPPException and SmackException and logs through the wrapper's
 * logger before throwing, while the other branch rethrows the four narrower exceptions without
 * logging. The connection argument is unused.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public final class FederatedChannelsQuery implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    /**
     * 0 queries federated channels. Any other value, for example 1, returns
     * getCompanySmsGroups().getGroups().
     */
    public final int mode;

    public FederatedChannelsQuery(CommonXmppLibWrapper wrapper, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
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
                    return commonXmppLibWrapper.getRecentManager().requestFederatedChannels();
                } catch (InterruptedException | XMPPException | SmackException e) {
                    // Logged with no feature tag, since the third argument is null.
                    commonXmppLibWrapper.getLogger().error(e, "queryFederatedChannels() failed", null);
                    throw new XmppOperationException("queryFederatedChannels() failed",
                            new SmackException.NotConnectedException(null));
                }
            default:
                try {
                    if (false) {
                        throw (SmackException.NoResponseException) null;
                    }
                    if (false) {
                        throw (XMPPException.XMPPErrorException) null;
                    }
                    if (false) {
                        throw (SmackException.NotConnectedException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Only the groups list of the reply is returned, and the enclosing object is
                    // dropped.
                    return commonXmppLibWrapper.getChannelsManager().getCompanySmsGroups().getGroups();
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("getCompanySmsGroups() failed", e);
                }
        }
    }
}
