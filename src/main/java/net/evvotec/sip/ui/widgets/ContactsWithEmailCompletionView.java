/*
 * Completion view that turns typed free text into a contact only when the text is a valid email
 * address, using that text as both the name and the address of the new item.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import net.evvotec.sip.ui.model.EmailContactItem;

import validator.email.util.core.EmailValidator;

public class ContactsWithEmailCompletionView extends ContactsCompletionView {

    @Override
    protected boolean isValidToken(String contact) {
        return EmailValidator.isValid(contact);
    }

    public ContactsWithEmailCompletionView(Context context) {
        super(context);
    }

    public ContactsWithEmailCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsWithEmailCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Object defaultObject(String token) {
        // The limit is checked first, so over-limit text fires only onTokenLimitReached and is not
        // also reported as invalid; returning null means no token is created.
        if (checkTokenLimit(getObjects().size()) || rejectInvalidToken(token)) {
            return null;
        }
        return new EmailContactItem(token, token);
    }
}
