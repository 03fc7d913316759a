/*
 * Checked exception that carries only a message and no cause.
 */
package net.evvotec.sip.data.model.messaging.exceptions;

public class IncorrectXmppLibStateException extends Exception {
    public IncorrectXmppLibStateException(String message) {
        super(message);
    }
}
