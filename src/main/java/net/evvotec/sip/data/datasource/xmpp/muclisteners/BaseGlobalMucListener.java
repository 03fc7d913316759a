/*
 * Base for stanza listeners bound to one XMPP connection, with a filter chosen by the subclass.
 * register keeps weak references to the connection and the time manager and attaches itself as a
 * sync listener. unregister detaches it only while the connection is still reachable. The weak
 * references let both objects be collected while this listener lives on.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import java.lang.ref.WeakReference;

import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;

public abstract class BaseGlobalMucListener implements StanzaListener {
    public WeakReference<AbstractXMPPConnection> connectionRef;

    public abstract StanzaFilter getFilter();

    /** Returns the server time if the time manager and connection are still alive, else the local time. */
    public final long getServerTime() {
        WeakReference<ServerTimeManager> managerRef = this.managerRef;
        ServerTimeManager serverTimeManager = managerRef != null ? managerRef.get() : null;
        WeakReference<AbstractXMPPConnection> connectionRef = this.connectionRef;
        AbstractXMPPConnection abstractXMPPConnection = connectionRef != null ? connectionRef.get() : null;
        // Before register both references are null, so the local clock is used.
        return (serverTimeManager == null || abstractXMPPConnection == null) ? System.currentTimeMillis() : serverTimeManager.getClockDrift(abstractXMPPConnection);
    }

    public WeakReference<ServerTimeManager> managerRef;

    public final void register(AbstractXMPPConnection abstractXMPPConnection, ServerTimeManager serverTimeManager) {
        // A second register replaces both references, so unregister then detaches only from the
        // newest connection.
        this.connectionRef = new WeakReference<>(abstractXMPPConnection);
        this.managerRef = new WeakReference<>(serverTimeManager);
        abstractXMPPConnection.addSyncStanzaListener(this, getFilter());
    }

    public final void unregister() {
        AbstractXMPPConnection abstractXMPPConnection;
        WeakReference<AbstractXMPPConnection> weakReference = this.connectionRef;
        if (weakReference != null) {
            abstractXMPPConnection = weakReference.get();
        } else {
            abstractXMPPConnection = null;
        }
        // A cleared reference means there is nothing to remove.
        if (abstractXMPPConnection != null) {
            abstractXMPPConnection.removeSyncStanzaListener(this);
        }
    }
}
