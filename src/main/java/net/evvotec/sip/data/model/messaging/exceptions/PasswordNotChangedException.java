/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package net.evvotec.sip.data.model.messaging.exceptions;

public class PasswordNotChangedException extends RuntimeException {}
