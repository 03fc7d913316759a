/*
 * Signals that a messaging operation failed because a chat was absent, built either from a message
 * or by wrapping a cause.
 */
package net.evvotec.sip.domain.model.messaging.exceptions;

public class ChatNotFoundException extends MessagingOperationException {
    public ChatNotFoundException(String message) {
        super(message);
    }

    public ChatNotFoundException(String message, int flags) {
        super(message);
    }

    public ChatNotFoundException(Throwable cause) {
        super(cause);
    }
}
