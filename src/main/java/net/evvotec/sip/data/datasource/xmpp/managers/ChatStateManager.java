/*
 * Tracks XMPP chat states (XEP-0085) in both directions for one connection. Outgoing states go
 * through setChatState, which keeps the last state for each chat. It also keeps a single shared
 * periodic timer running while the user is composing and sends other states once as messages.
 * Incoming states reach ChatStateStanzaListener, which is registered in the constructor. That
 * listener calls notifyChatStateListeners and schedules fallback timers stored in pendingTimers.
 * The manager's monitor guards both the state map and listener notification.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import net.evvotec.sip.data.model.messaging.mapper.ChatWrapper;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import app.callback.CallbackDispatcher;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jxmpp.jid.EntityBareJid;

import rx.Observable;
import rx.Subscription;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.schedulers.Schedulers;

public class ChatStateManager extends XmppManagerBase {

    public static final XmppManagersFactory factory = new XmppManagersFactory<ChatStateManager>() {
        @Override
        public final XmppManagerBase createManager(XMPPConnection connection) {
            return new ChatStateManager(connection);
        }
    };

    public static final AndFilter chatStateFilter = new AndFilter(StanzaTypeFilter.MESSAGE,
            new StanzaExtensionFilter(null, ChatStateExtension.NAMESPACE));

    /**
     * One timer is shared across all chats, and every setChatState call that changes state cancels
     * it.
     */
    public Subscription composingTimer;
    /**
     * Holds the last state set for each chat, so a repeated call with the same state returns
     * early.
     */
    public final HashMap<ChatWrapper, ChatState> chatStates = new HashMap();
    /**
     * Holds the inactive fallback timers per sender. Only ChatStateStanzaListener fills and
     * cancels this map.
     */
    public final HashMap<EntityBareJid, Subscription> pendingTimers = new HashMap();
    public final ArrayList<ChatStateListener> listeners = new ArrayList();
    public final Logger logger = LoggerFactory.createLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP.INSTANCE,
        AppFeature.User.Messaging.INSTANCE
    );

    public ChatStateManager(XMPPConnection connection) {
        super(connection);
        ServiceDiscoveryManager.getInstanceFor(connection).addFeature(ChatStateExtension.NAMESPACE);
        connection.addSyncStanzaListener(new ChatStateStanzaListener(this, connection), chatStateFilter);
    }

    /**
     * This runs under the same lock as the state update in setChatState. Listeners are called in
     * the order they were added, on the thread that triggered the notification.
     */
    public final synchronized void notifyChatStateListeners(EntityBareJid entityBareJid, EntityBareJid from, ChatState state) {
        Iterator<ChatStateListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onChatStateChanged(entityBareJid, from, state);
        }
    }

    public final void setChatState(ChatState chatState, ChatWrapper wrapper) {
        synchronized (this) {
            // For example, calling setChatState(composing, w) twice leaves the first timer running
            // and sends nothing new.
            if (chatStates.get(wrapper) == chatState) {
                return;
            }
            // The shared timer stops below, so no chat stays stored as composing.
            chatStates.values().remove(ChatState.composing);
            chatStates.put(wrapper, chatState);
        }
        // This runs outside the lock. Moving from composing to paused stops the periodic timer
        // before the paused message is sent.
        RxExtensions.unsubscribeQuietly(composingTimer);
        if (chatState == ChatState.composing) {
            // While composing, a periodic timer keeps the state alive
            composingTimer = Observable
                .unsafeCreate(new OnSubscribeTimerPeriodically(
                    0L, 5000L,
                    TimeUnit.MILLISECONDS,
                    Schedulers.io()
                ))
                .subscribe(new CallbackDispatcher(23, this, wrapper), new ChatStateErrorHandler(this, 1));
        } else {
            // A non-composing state is sent once, as a message carrying only the chat state
            // extension. Addressing is left to the wrapper.
            Message message = new Message();
            message.addExtension(new ChatStateExtension(chatState));
            wrapper.send(message);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two managers are equal exactly when they share a connection, and hashCode uses the same
        // connection to stay consistent.
        return this == obj || !(obj == null || getClass() != obj.getClass()) && connection().equals(((ChatStateManager) obj).connection());
    }

    @Override
    public final int hashCode() {
        return connection().hashCode();
    }

    public interface ChatStateListener {

        void onChatStateChanged(EntityBareJid entityBareJid, EntityBareJid from, ChatState state);
    }
}
