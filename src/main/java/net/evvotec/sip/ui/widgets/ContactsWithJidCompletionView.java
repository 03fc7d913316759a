/*
 * Completion view where typed text never becomes a token, because isValidToken always returns
 * false. Items marked as excluded are ignored by the base view.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import net.evvotec.sip.ui.model.ContactItem;

public class ContactsWithJidCompletionView extends ContactsCompletionView {

    @Override
    protected boolean isValidToken(String contact) {
        return false;
    }

    public ContactsWithJidCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsWithJidCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Object defaultObject(String token) {
        // Free text never becomes a token here; the checks only notify the listener.
        checkTokenLimit(getObjects().size());
        rejectInvalidToken(token);
        return null;
    }

    @Override
    public boolean shouldIgnoreToken(Object token) {
        // The token is cast, so it must be a ContactItem.
        return ((ContactItem) token).isExcluded();
    }
}
