/*
 * Either creates a company SMS chat or changes a channel's name and description, depending on the
 * mode captured at construction. Mode 0 passes the domain, SMS group id, name and description to
 * createCompanySmsChat and returns its result unchanged. Every other mode sends the same values to
 * modifyChannel and builds a ChatEntity from the reply. That entity takes its guid from the reply
 * and its name and description from the reply or the request, with an empty privacy string and an
 * empty participant list. Checked XMPP and interrupt failures become XmppOperationException, and
 * the connection argument is unused.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.util.Collections;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelModifyIQResult;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity;
import net.evvotec.sipdata.utils.TextUtil;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jxmpp.jid.DomainBareJid;

public final class ChannelUpdateOperation implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    public final DomainBareJid domainJid;
    /**
     * The same id goes to both manager calls as their second argument.
     */
    public final String smsGroupId;
    public final String name;
    public final String description;
    public final int mode;

    public ChannelUpdateOperation(CommonXmppLibWrapper wrapper, DomainBareJid domainBareJid, String str, String str2, String str3, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
        this.domainJid = domainBareJid;
        this.smsGroupId = str;
        this.name = str2;
        this.description = str3;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        // The locals reverse the constructor's order: str is the description, str2 the name and
        // str3 the SMS group id. Both calls below therefore receive id, name, description.
        String str = this.description;
        String str2 = this.name;
        String str3 = this.smsGroupId;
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
                    return commonXmppLibWrapper.getChannelsManager().createCompanySmsChat(domainBareJid, str3, str2, str);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("createCompanySmsChat() failed", e);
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
                    ChannelModifyIQResult result = commonXmppLibWrapper.getChannelsManager().modifyChannel(domainBareJid, str3, str2, str);
                    // A reply equal to EMPTY is turned into null instead of an entity.
                    if (result.equals(ChannelModifyIQResult.Companion.getEMPTY())) {
                        return null;
                    }
                    // Fall back to the requested values when the server echoes none.
                    String newName = !TextUtil.isEmpty(result.getName()) ? result.getName() : str2;
                    // Example: a request with name "Ops" and description "Night shift", answered
                    // by a reply with an empty name and description "Nights", gives an entity
                    // named "Ops" with description "Nights".
                    String newDescription = !TextUtil.isEmpty(result.getDescription()) ? result.getDescription() : str;
                    // Privacy and participants are not read from the reply, so the entity carries
                    // an empty privacy string and the immutable empty list from
                    // Collections.emptyList().
                    return new ChatEntity(result.getGuid(), newName, newDescription, "", Collections.emptyList());
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    // The message names updateChannelInfo rather than modifyChannel, and this is
                    // the text the exception carries.
                    throw new XmppOperationException("updateChannelInfo() failed", e);
                }
        }
    }
}
