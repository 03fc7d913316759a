/*
 * Messaging failure built from a message alone; its own type lets callers catch it apart from the
 * other messaging failures.
 */
package net.evvotec.sip.domain.model.messaging.exceptions;

public class ParticipantNotFound extends MessagingOperationException {
    public ParticipantNotFound(String message) {
        super(message);
    }
}
