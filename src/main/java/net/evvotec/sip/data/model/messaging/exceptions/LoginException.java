/*
 * Checked exception that always takes a message together with its cause.
 */
package net.evvotec.sip.data.model.messaging.exceptions;

public class LoginException extends Exception {

    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
