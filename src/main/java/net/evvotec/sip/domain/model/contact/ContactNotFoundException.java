/*
 * Checked exception signalling a contact lookup failure, with a message and an optional cause.
 */
package net.evvotec.sip.domain.model.contact;

public class ContactNotFoundException extends Exception {
    public ContactNotFoundException(String str) {
        super(str);
    }

    public ContactNotFoundException(String str, Throwable th) {
        super(str, th);
    }
}
