package net.evvotec.sip.domain.model.messaging;

public class ConnectionStatus {
    public final Status status;

    /**
     * isAuthenticated depends on ordinals 1 to 3. Inserting or reordering constants above
     * INIT_FINISHED changes its result.
     */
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
        INIT_FAILED
    }

    public ConnectionStatus(Status status) {
        this.status = status;
    }

    // True for AUTHENTICATED, RESUMED and INIT_FINISHED
    public final boolean isAuthenticated() {
        int i2 = this.status.ordinal();
        return i2 == 1 || i2 == 2 || i2 == 3;
    }
}
