/*
 * Subclass whose protected constructor leaves the status null.
 */
package net.evvotec.sip.domain.model.messaging;

public class ConnectionStatusWithSeconds extends ConnectionStatus {
    protected ConnectionStatusWithSeconds() {
        super(null);
    }
}
