/*
 * Callable that adds or removes a set of members in one channel, choosing the action from an int
 * code fixed at construction. call() takes the MUC service domain and the common XMPP wrapper from
 * the gateway's mucWrapper and wraps the request in a ChannelMembersUpdate. It runs that request
 * through the connection guard's runAuthenticated and returns the result as a Boolean.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways;

import java.util.HashSet;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.xmpp.wrappers.ChannelMembersUpdate;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jxmpp.jid.DomainBareJid;

public final class MembersUpdateCallable implements Callable {
    public final int type;
    public final MultiUserChatGateway gateway;
    public final String channelId;
    /**
     * The set is stored by reference, not copied here, so changes made to it before call() runs
     * are part of the update.
     */
    public final HashSet memberJids;

    /**
     * Arguments come in the order gateway, channel id, members, type. For example, new
     * MembersUpdateCallable(gw, "c1", jids, 0) adds jids to c1, while type 1 or 7 removes them.
     */
    public MembersUpdateCallable(MultiUserChatGateway multiUserChatGateway, String str, HashSet hashSet, int i) {
        this.type = i;
        this.gateway = multiUserChatGateway;
        this.channelId = str;
        this.memberJids = hashSet;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws XmppOperationException {
        // type 0 adds members, and any other value removes them. Note that the flag passed to
        // ChannelMembersUpdate is the inverse: 1 for add and 0 for remove.
        switch (this.type) {
            case 0: {
                MucXmppLibWrapper mucWrapper = this.gateway.mucWrapper;
                DomainBareJid jid = mucWrapper.getMucServiceDomain();
                CommonXmppLibWrapper commonWrapper = mucWrapper.getCommonWrapper();
                ChannelMembersUpdate callable = new ChannelMembersUpdate(commonWrapper, jid, this.channelId, this.memberJids, 1);
                // The cast throws ClassCastException if the guarded call returns something other
                // than a Boolean; any XmppOperationException propagates out of call() uncaught.
                return (Boolean) commonWrapper.getConnectionGuard().runAuthenticated("addMembersToChannel()", callable);
            }
            default: {
                MucXmppLibWrapper mucWrapper = this.gateway.mucWrapper;
                DomainBareJid jid = mucWrapper.getMucServiceDomain();
                CommonXmppLibWrapper commonWrapper = mucWrapper.getCommonWrapper();
                ChannelMembersUpdate callable = new ChannelMembersUpdate(commonWrapper, jid, this.channelId, this.memberJids, 0);
                return (Boolean) commonWrapper.getConnectionGuard().runAuthenticated("removeMembersFromChannel()", callable);
            }
        }
    }
}
