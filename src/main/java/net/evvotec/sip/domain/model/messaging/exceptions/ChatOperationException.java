/*
 * Reports a failed chat operation through the shared messaging exception type, carrying a reason
 * and, where one is given, the Throwable behind it.
 */
package net.evvotec.sip.domain.model.messaging.exceptions;

public class ChatOperationException extends MessagingOperationException {

    public ChatOperationException(final String reason) {
        super(reason);
    }

    public ChatOperationException(final String reason, final int flags) {
        super(reason);
    }

    public ChatOperationException(final String reason, final Throwable cause) {
        super(reason, cause);
    }

}
