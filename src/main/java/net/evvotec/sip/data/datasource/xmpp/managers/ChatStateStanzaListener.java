/*
 * Turns incoming chat state messages into listener notifications on a ChatStateManager. It
 * resolves the chat and sender bare JIDs, reading the sender from the resource in group chats. It
 * drops states from the user's own account. A composing state starts a 10 second timer that
 * reports inactive unless a newer state from the same sender cancels it first.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.evvotec.sip.utils.extensions.RxExtensions;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jxmpp.JxmppContext;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.impl.LocalAndDomainpartJid;
import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;
import org.jxmpp.util.cache.LruCache;

import rx.Completable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class ChatStateStanzaListener implements StanzaListener {

    public final ChatStateManager chatStateManager;
    public final XMPPConnection connection;

    public ChatStateStanzaListener(ChatStateManager chatStateManager, XMPPConnection connection) {
        this.chatStateManager = chatStateManager;
        this.connection = connection;
    }

    @Override
    public final void processStanza(Stanza response) {
        XmppManagersFactory factory = ChatStateManager.factory;
        chatStateManager.getClass();
        // Error stanzas and non-message stanzas are ignored.
        if (response.getError() == null && (response instanceof Message)) {
            try {
                EntityBareJid chatJid;
                EntityBareJid from;
                if (((Message) response).getType() == Message.Type.groupchat) {
                    // In group chats the sender is carried in the resource part
                    chatJid = response.getFrom().asEntityBareJidIfPossible();
                    Resourcepart resourcepart = response.getFrom().getResourceOrNull();
                    // A room message without a resource has no identifiable sender, so it is
                    // dropped.
                    if (resourcepart == null) {
                        return;
                    }
                    try {
                        from = JidCreate.entityBareFrom(resourcepart.toString());
                    } catch (XmppStringprepException e) {
                        Localpart localpart = Localpart.from(resourcepart.toString());
                        Jid serviceJid = connection.getXMPPServiceDomain();
                                                Domainpart domainpart = serviceJid.getDomain();
                        from = JidCreate.entityBareFrom(localpart, domainpart);
                    }
                } else {
                    // In one-to-one chats the chat and the sender are the same bare JID. The
                    // result is null when the sender JID has no localpart.
                    chatJid = response.getFrom().asEntityBareJidIfPossible();
                    from = chatJid;
                }
                // Stanzas whose chat or sender could not be resolved are dropped silently.
                if ((chatJid != null && from != null)) {
                    Jid myJid = connection.getUser();
                    // States sent from the user's own account are not reported. Both sides are
                    // compared through asBareJid().
                    if (from.asBareJid().compareTo(myJid.asBareJid()) != 0) {
                        // The filter admits only messages with an element in the chat state
                        // namespace.
                        ChatStateExtension extension = (ChatStateExtension) response.getExtension(ChatStateExtension.NAMESPACE);
                        HashMap hashMap = this.chatStateManager.pendingTimers;
                        // Any new state from this sender cancels its pending fallback. The map is
                        // keyed by sender alone, so this applies across chats.
                        RxExtensions.unsubscribeQuietly((Subscription) hashMap.get(from));
                        ChatState chatState = extension.getChatState();
                        if (chatState == ChatState.composing) {
                            this.chatStateManager.notifyChatStateListeners(chatJid, from, chatState);
                            // Falls back to inactive if no new state arrives within 10 seconds
                            hashMap.put(from, Completable.timer(10000L, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(new ChatStateAction(this.chatStateManager, chatJid, from, 0), new ChatStateErrorHandler(this.chatStateManager, 0)));
                            return;
                        }
                        // Non-composing states are reported directly, with no timer.
                        this.chatStateManager.notifyChatStateListeners(chatJid, from, chatState);
                    }
                }
            } catch (XmppStringprepException e2) {
                // Parsing failures are logged and the stanza is dropped.
                this.chatStateManager.logger.logError(e2, "[Packet parsing failed]", null);
            }
        }
    }
}
