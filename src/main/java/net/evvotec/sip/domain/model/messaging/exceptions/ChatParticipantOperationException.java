/*
 * Participant-operation failure with no message; its protected constructor leaves creation to
 * subclasses and this package.
 */
package net.evvotec.sip.domain.model.messaging.exceptions;

public class ChatParticipantOperationException extends MessagingOperationException {
    protected ChatParticipantOperationException() {
        super((String) null);
    }
}
