/*
 * Wraps a messaging-connection state from the nested Status enum. isAuthenticated groups the
 * states that count as a logged-in session; the subclasses add credentials, an exception, or
 * nothing.
 */
package net.evvotec.sip.domain.model.messaging;

public class ConnectionStatus {
    public final Status status;

    public enum Status {
        CONNECTED,
        AUTHENTICATED,
        RESUMED,
        INIT_FINISHED,
        CONNECTION_CLOSING,
        CONNECTION_CLOSED,
        CONNECTION_CLOSED_ON_ERROR,
        OPERATION_FAILED,
        LOGIN_AUTH_ERROR,
        CONNECTING,
        INIT_FAILED,
        // The messaging service's connection states (kept after the ones above, so their ordinals hold)
        CONNECTION_READY,
        CONNECTION_ERROR,
        CONNECTION_ERROR_EXCEPTION,
        CONNECTION_ERROR_EXCEPTION_CONFLICT,
        CONNECTION_ERROR_EXCEPTION_LOGOUTED,
        CONNECTION_ERROR_EXCEPTION_DFBD,
        CONNECTION_ERROR_EXCEPTION_ACTIVATED_ON_ANOTHER_LOCATION,
        CONNECTION_ERROR_EXCEPTION_ACCOUNT_DOES_NOT_EXIST
    }

    public ConnectionStatus(Status status) {
        this.status = status;
    }

    // True for AUTHENTICATED, RESUMED and INIT_FINISHED
    public final boolean isAuthenticated() {
        // The test uses ordinals, so renaming those three constants is safe but moving them is
        // not. The status must be non-null, or ordinal() throws NullPointerException.
        int i2 = this.status.ordinal();
        return i2 == 1 || i2 == 2 || i2 == 3;
    }
}
