/*
 * Runnable that disconnects every XMPP connection in the repository's connections map and then
 * empties the map, logging at start and end. The loop and the clear both run under the
 * repository's lock, so code that synchronizes on the same lock never sees the map half closed.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;

public final class CloseLightConnectionsTask implements Runnable {
    public final MessagingConnectionRepository repository;

    public CloseLightConnectionsTask(MessagingConnectionRepository messagingConnectionRepository) {
        this.repository = messagingConnectionRepository;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessagingConnectionRepository messagingConnectionRepository = this.repository;
        TimeUnit timeUnit = MessagingConnectionRepository.timeUnit;
        messagingConnectionRepository.getLogger().d("Close light connection started...", null);
        synchronized (messagingConnectionRepository.lock) {
            for (Map.Entry entry : messagingConnectionRepository.connections.entrySet()) {
                AbstractXMPPConnection abstractXMPPConnection = (AbstractXMPPConnection) entry.getValue();
                try {
                    if (false) {
                        throw (SmackException.NotConnectedException) null;
                    }
                    // Each entry is disconnected on its own, so one failure is handled per
                    // connection and does not stop the loop.
                    abstractXMPPConnection.disconnect();
                } catch (SmackException.NotConnectedException e) {
                    // If the connection reports it is not connected, instantShutdown is used
                    // instead so it is still torn down before removal.
                    abstractXMPPConnection.instantShutdown();
                }
            }
            // Clearing after the loop, not inside it, keeps the map unchanged while its entry set
            // is being iterated.
            messagingConnectionRepository.connections.clear();
        }
        messagingConnectionRepository.getLogger().d("Close light connection completed", null);
    }
}
