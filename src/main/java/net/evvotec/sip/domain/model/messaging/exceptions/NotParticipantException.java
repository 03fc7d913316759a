/*
 * Messaging failure that carries only a message text, as its own type so callers can catch it
 * separately.
 */
package net.evvotec.sip.domain.model.messaging.exceptions;

public class NotParticipantException extends MessagingOperationException {
    public NotParticipantException(String message) {
        super(message);
    }
}
