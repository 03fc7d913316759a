/*
 * Turns multi-user-chat invitations into AffiliationChangeEntity records handed to an
 * IChatAddListener. Invitations come either straight from Smack's InvitationListener callback or
 * as carbon copies. Carbon copies are filtered and unpacked, then sent through the same
 * invitationReceived method. managerRef must be assigned before any carbon is handled, since it is
 * dereferenced without a null check.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import java.lang.ref.WeakReference;

import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil;
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity;
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MUCAffiliation;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;

public class MucInvitationListener implements InvitationListener, CarbonCopyReceivedListener {
    /**
     * Accepts only message stanzas that carry a MUCUser extension and are not of error type.
     */
    public static final AndFilter INVITE_FILTER = new AndFilter(StanzaTypeFilter.MESSAGE, new StanzaExtensionFilter(new MUCUser()), new NotFilter(MessageTypeFilter.ERROR));
    public final IChatAddListener listener;
    public WeakReference<CarbonManager> carbonManagerRef = new WeakReference<>(null);
    public WeakReference<MultiUserChatManager> managerRef;

    public interface IChatAddListener {
        void onChatAdded(MultiUserChat multiUserChat, AffiliationChangeEntity affiliationChangeEntity);
    }

    @Override
    public final void onCarbonCopyReceived(CarbonExtension.Direction direction, Message message, Message wrappingMessage) {
        if (INVITE_FILTER.accept(message)) {
            MultiUserChatManager multiUserChatManager = this.managerRef.get();
            MUCUser from = MUCUser.from(message);
            // Only invites go on; a MUCUser without an invite, or a manager that has been
            // collected, ends handling.
            if (from.getInvite() != null && multiUserChatManager != null) {
                EntityBareJid roomJid = message.getFrom().asEntityBareJidIfPossible();
                // The room is the carbon message's sender; a sender that has no entity bare form
                // is dropped.
                if (roomJid == null) {
                    return;
                }
                MultiUserChat chat = multiUserChatManager.getMultiUserChat(roomJid);
                EntityJid entityJid = from.getInvite().getFrom();
                from.getPassword();
                // connection, reason and password are passed as null because invitationReceived
                // reads none of them.
                invitationReceived(null, chat, entityJid, null, null, message, from.getInvite());
            }
        }
    }

    public MucInvitationListener(IChatAddListener iChatAddListener) {
        this.listener = iChatAddListener;
    }

    @Override
    public final void invitationReceived(XMPPConnection connection, MultiUserChat multiUserChat, EntityJid entityJid, String reason, String password, Message message, MUCUser.Invite invitation) {
        if (this.listener != null) {
            // The recipient string stays empty when the message has no to address or that address
            // is not an entity JID.
            Jid to = message.getTo();
            String str = "";
            if (to != null) {
                EntityJid toJid = message.getTo().asEntityJidIfPossible();
                if (toJid != null) {
                    str = toJid.toString();
                }
            }
            // Every invitation is reported with affiliation owner, whatever the invite says, along
            // with a fresh id from StanzaIdUtil, the room JID, the local clock time and true.
            this.listener.onChatAdded(multiUserChat, new AffiliationChangeEntity(StanzaIdUtil.nextId(), null, multiUserChat.getRoom().toString(), System.currentTimeMillis(), str, entityJid.toString(), new MUCAffiliationEx(MUCAffiliation.owner, null), true));
        }
    }
}
