/*
 * Connection status that also carries the exception behind the reported state.
 */
package net.evvotec.sip.domain.model.messaging;

public class ConnectionStatusWithException extends ConnectionStatus {

    public final Exception exception;

    public ConnectionStatusWithException(Status status, Exception exc) {
        super(status);
        this.exception = exc;
    }
}
