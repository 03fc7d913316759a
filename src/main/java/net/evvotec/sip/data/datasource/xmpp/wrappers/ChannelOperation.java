/*
 * Runs one of four single-channel requests against the wrapper's channels manager, picked by the
 * mode given to the constructor: search by id, leave, fetch info, or join. Search and info results
 * are turned into ChatEntity objects built from the result's guid, name, description, privacy and
 * participant jids. Leave returns the manager's result unchanged, and join returns only the joined
 * channel's guid. Mode 0 returns null when the search reports failure, and mode 2 returns null
 * when the manager hands back its EMPTY result. Checked XMPP and interrupt failures become
 * XmppOperationException with the original as the cause, and the connection argument is unused.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.util.ArrayList;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelInfoIQResult;
import net.evvotec.sip.data.datasource.xmpp.managers.channel.SearchForChannelsIQResult;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jxmpp.jid.DomainBareJid;

public final class ChannelOperation implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    public final DomainBareJid domainJid;
    public final String channelId;
    /**
     * 0 means search, 1 means leave and 2 means info, and every other value joins. For example,
     * mode 3 reaches default and returns joinChannel(...).getGuid().
     */
    public final int mode;

    public ChannelOperation(CommonXmppLibWrapper wrapper, DomainBareJid domainBareJid, String str, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
        this.domainJid = domainBareJid;
        this.channelId = str;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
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
                    SearchForChannelsIQResult result = commonXmppLibWrapper.getChannelsManager().searchForChannels(domainBareJid, str);
                    // A failed search yields null rather than a list. A successful search with no
                    // channels yields an empty list, so callers can tell the two apart.
                    if (result.isFailed()) {
                        return null;
                    }
                    // Raw ArrayList holding one ChatEntity per channel info, in the order the
                    // result gives them.
                    ArrayList list = new ArrayList<>();
                    for (ChannelInfoIQResult info : result.getChannelsInfo()) {
                        // Each ChatEntity copies exactly these five values from the info, and
                        // nothing else from the result is kept.
                        list.add(new ChatEntity(info.getGuid(), info.getName(), info.getDescription(),
                                info.getPrivacy(), info.getParticipantJids()));
                    }
                    return list;
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    // The original exception travels as the cause, and this class logs nothing
                    // itself.
                    throw new XmppOperationException("searchForChannels() failed", e);
                }
            case 1:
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
                    // The leave result is returned without conversion, unlike modes 0 and 2.
                    return commonXmppLibWrapper.getChannelsManager().leaveChannel(domainBareJid, str);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("leaveChannel() failed", e);
                }
            case 2:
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
                    ChannelInfoIQResult result = commonXmppLibWrapper.getChannelsManager().getChannelInfo(domainBareJid, str);
                    // This is not a null check. The manager signals that there is no info by
                    // returning a value equal to its EMPTY companion, and that case becomes null
                    // here.
                    return !result.equals(ChannelInfoIQResult.Companion.getEMPTY())
                            ? new ChatEntity(result.getGuid(), result.getName(), result.getDescription(),
                            result.getPrivacy(), result.getParticipantJids()) : null;
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("getChannelInfo() failed", e);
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
                    // Only the guid is kept, and the rest of the join result is dropped.
                    return commonXmppLibWrapper.getChannelsManager().joinChannel(domainBareJid, str).getGuid();
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("joinChannel() failed", e);
                }
        }
    }
}
