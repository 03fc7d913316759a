package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import java.lang.ref.WeakReference;

import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil;
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity;
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MUCAffiliation;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;

/**
 * Turns a MUC invitation into an onChatAdded call carrying an owner affiliation entity.
 */
public class MucInvitationListener implements InvitationListener, CarbonCopyReceivedListener {
    public static final AndFilter INVITE_FILTER = new AndFilter(StanzaTypeFilter.MESSAGE, new StanzaExtensionFilter(new MUCUser()), new NotFilter(MessageTypeFilter.Y));
    public final IChatAddListener listener;
    public WeakReference<MultiUserChat> chatRef = new WeakReference<>(null);
    /**
     * Must be assigned before b runs, because b calls get() on it without a null check.
     */
    public WeakReference<MultiUserChatManager> managerRef;

    public interface IChatAddListener {
        void onChatAdded(MultiUserChat multiUserChat, AffiliationChangeEntity affiliationChangeEntity);
    }

    @Override
    public final void b(Message message) {
        if (INVITE_FILTER.g(message)) {
            MultiUserChatManager multiUserChatManager = this.managerRef.get();
            MUCUser from = MUCUser.from(message);
            // Messages without an invite, or arriving after the manager has been collected, are
            // ignored.
            if (from.getInvite() != null && multiUserChatManager != null) {
                EntityBareJid roomJid = message.getFrom().a1();
                // A message whose sender yields no room JID is dropped.
                if (roomJid == null) {
                    return;
                }
                MultiUserChat chat = multiUserChatManager.f(roomJid);
                EntityJid entityJid = from.getInvite().s;
                from.getPassword();
                a(chat, entityJid, message);
            }
        }
    }

    public MucInvitationListener(IChatAddListener iChatAddListener) {
        this.listener = iChatAddListener;
    }

    @Override
    public final void a(MultiUserChat multiUserChat, EntityJid entityJid, Message message) {
        // With a null listener, invitations are dropped without notice.
        if (this.listener != null) {
            Jid to = message.getTo();
            // The recipient stays empty when the message has no to address or that address yields
            // no entity JID.
            String str = "";
            if (to != null) {
                EntityJid toJid = message.getTo().a1();
                if (toJid != null) {
                    str = toJid.G1();
                }
            }
            // The entity gets a fresh id from StanzaIdUtil and local time rather than server time.
            // The affiliation is always MUCAffiliation.owner.
            this.listener.onChatAdded(multiUserChat, new AffiliationChangeEntity(StanzaIdUtil.nextId(), null, multiUserChat.b.G1(), System.currentTimeMillis(), str, entityJid.G1(), new MUCAffiliationEx(MUCAffiliation.owner, null), true));
        }
    }
}
