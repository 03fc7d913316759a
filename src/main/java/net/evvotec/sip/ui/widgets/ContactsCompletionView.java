/*
 * Turns contact items into chip views and caps how many contacts can be entered, reporting
 * rejected input through a TokenListener. Subclasses define isValidToken and call
 * rejectInvalidToken and checkTokenLimit while building tokens from typed text. addObject applies
 * the same count check before passing a token to the base view. setTokenLimit keeps the real limit
 * in this class and gives the base view a larger one, so checkTokenLimit is what stops extra
 * tokens and fires onTokenLimitReached.
 */
package net.evvotec.sip.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heapanalytics.android.internal.HeapInternal;
import com.tokenautocomplete.TokenCompleteTextView;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.model.ContactItem;
import net.evvotec.sipdata.util.logging.LogTag;
import net.evvotec.sipdata.util.logging.Logger;
import net.evvotec.sipdata.util.logging.LoggerFactory2;
import net.evvotec.sipdata.util.logging.feature.Features;

public abstract class ContactsCompletionView<T extends ContactItem> extends TokenCompleteTextView {

    private TokenListener listener;
    /**
     * Any value of 0 or below means no limit, and checkTokenLimit then never rejects anything.
     */
    private int tokenLimit = -1;
    private final Logger logger = LoggerFactory2.INSTANCE.forTag(LogTag.UI, Features.Contacts.COMPLETION);

    public interface TokenListener {
        void onInvalidToken();

        void onTokenLimitReached();
    }

    protected abstract boolean isValidToken(String contact);

    public ContactsCompletionView(Context context) {
        super(context);
        disableAutofill();
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableAutofill();
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableAutofill();
    }

    @SuppressLint("WrongConstant")
    private void disableAutofill() {
        // importantForAutofill only exists from API 26, so older devices skip this call; the flag
        // keeps both this view and its children out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public void addObject(Object token, CharSequence keyword) {
        // A token that is not a ContactItem throws ClassCastException here.
        ContactItem contact = (ContactItem) token;
        // Example: with a limit of 3 and 3 tokens already present, the check returns true, the
        // listener is told, and the token is dropped.
        if (!checkTokenLimit(getObjects().size())) {
            super.addObject((T) contact, keyword);
        }
    }

    @Override
    protected View getViewForObject(Object token) {
        // getSystemService can return null, in which case no chip is inflated and null is
        // returned.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ContactItem contact = (ContactItem) token;
        logger.debug("[name:" + contact.getName() + "]", (Throwable) null);
        TextView view = null;
        if (inflater != null) {
            // The parent supplies layout params, but attachToRoot is false so the view is not
            // added to the parent here.
            view = (TextView) inflater.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
            HeapInternal.suppress_android_widget_TextView_setText(view, contact.getName());
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ic_delete_token), null);
            view.setBackgroundResource(R.drawable.token_bg);
        }
        return view;
    }

    @Override
    public void setTokenLimit(int limit) {
        this.tokenLimit = limit;
        // The base view gets one extra slot; the actual limit is enforced by checkTokenLimit.
        if (limit > 0) {
            limit++;
        }
        // Example: setTokenLimit(3) keeps 3 here and hands 4 to the base view; 0 or a negative
        // value is passed through unchanged.
        super.setTokenLimit(limit);
    }

    /**
     * Returns false for a valid token. Otherwise it notifies the listener, if one is set, and
     * returns true so the caller drops the text.
     */
    protected boolean rejectInvalidToken(String token) {
        if (isValidToken(token)) {
            return false;
        }
        if (listener != null) {
            listener.onInvalidToken();
        }
        return true;
    }

    /**
     * Returns true and notifies the listener once the count reaches the limit. Example: limit 2
     * with count 2 returns true, and count 1 returns false.
     */
    protected boolean checkTokenLimit(int currentTokenCount) {
        if (tokenLimit <= 0 || currentTokenCount < tokenLimit) {
            return false;
        }
        if (listener != null) {
            listener.onTokenLimitReached();
        }
        return true;
    }

    public void setListener(TokenListener listener) {
        this.listener = listener;
    }
}
