/*
 * Creates a channel on the server. The constructor captures the domain, name, description,
 * participant list and privacy flag, and apply passes them unchanged to the channels manager's
 * createChannel and returns its result as an Object. The connection argument is not read, because
 * the work goes through the wrapper's channels manager. Any NoResponseException,
 * XMPPErrorException, NotConnectedException or InterruptedException from the call is wrapped in an
 * XmppOperationException that carries it as the cause.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.util.List;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jxmpp.jid.DomainBareJid;

public final class ChannelCreateOperation implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    public final DomainBareJid domainJid;
    public final String name;
    public final String description;
    /**
     * Raw List whose element type is whatever createChannel accepts. Only the reference is stored,
     * so changes the caller makes to the list before apply runs are what gets sent.
     */
    public final List participantJids;
    public final boolean isPrivate;

    public ChannelCreateOperation(CommonXmppLibWrapper wrapper, DomainBareJid domainJid, String str, String str2, List list, boolean z) {
        this.wrapper = wrapper;
        this.domainJid = domainJid;
        this.name = str;
        this.description = str2;
        this.participantJids = list;
        this.isPrivate = z;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        DomainBareJid domainBareJid = this.domainJid;
        String str = this.name;
        String str2 = this.description;
        List list = this.participantJids;
        boolean z = this.isPrivate;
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
            return commonXmppLibWrapper.getChannelsManager().createChannel(domainBareJid, str, str2, list, z);
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
            // Nothing is logged here, so the caller gets the original exception as the cause and
            // must report it itself.
            throw new XmppOperationException("createChannel() failed", e);
        }
    }
}
