/*
 * Connection status subclass that adds nothing to the base status.
 */
package net.evvotec.sip.domain.model.messaging;

public class ConnectionStatusWithCreds extends ConnectionStatus {
    public ConnectionStatusWithCreds(Status status) {
        super(status);
    }
}
