/*
 * Gives typed access to the root of the contacts_suggestion_view layout only; since no child views
 * are looked up, inflate followed by bind cannot fail on a missing id.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ContactsSuggestionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ContactsSuggestionViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ContactsSuggestionViewBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into a NullPointerException carrying the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContactsSuggestionViewBinding(rootView);
    }

    @NonNull
    public static ContactsSuggestionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // container and stays detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsSuggestionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_suggestion_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
