/*
 * Adds members to an existing channel or removes them, depending on the mode captured at
 * construction. apply hands the domain, channel id and member set to the wrapper's channel members
 * manager: mode 0 calls removeMembers and every other mode calls addMembers. The manager's result
 * is returned as is. The four checked XMPP and interrupt failures are rethrown as
 * XmppOperationException, with a message naming the operation that failed. The connection passed
 * to apply is not used.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.util.HashSet;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jxmpp.jid.DomainBareJid;

public final class ChannelMembersUpdate implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    public final DomainBareJid domainJid;
    public final String channelId;
    /**
     * Raw HashSet passed straight to the manager. Because it is a set, a jid added twice is sent
     * only once.
     */
    public final HashSet memberJids;
    /**
     * Final with no setter, so one instance always performs the same operation each time apply is
     * called.
     */
    public final int mode;

    public ChannelMembersUpdate(CommonXmppLibWrapper wrapper, DomainBareJid domainBareJid, String str, HashSet hashSet, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
        this.domainJid = domainBareJid;
        this.channelId = str;
        this.memberJids = hashSet;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        HashSet hashSet = this.memberJids;
        String str = this.channelId;
        DomainBareJid domainBareJid = this.domainJid;
        switch (this.mode) {
            case 0:
                try {
                    // The callees declare no checked exceptions; these keep the catch clause legal.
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
                    return commonXmppLibWrapper.getChannelMembersManager().removeMembers(domainBareJid, str, hashSet);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    // The message says removeMembersFromChannel while the manager method is
                    // removeMembers, so search logs for this text, not for the method name.
                    throw new XmppOperationException("removeMembersFromChannel() failed", e);
                }
            // Default rather than an explicit case, so any mode other than 0 adds members instead
            // of failing. For example, mode 1 and mode -3 both call addMembers.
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
                    return commonXmppLibWrapper.getChannelMembersManager().addMembers(domainBareJid, str, hashSet);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    // The message says addMembersToChannel; the original exception stays attached
                    // as the cause.
                    throw new XmppOperationException("addMembersToChannel() failed", e);
                }
        }
    }
}
