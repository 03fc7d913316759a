/*
 * Wraps the root view of the dialog_chat_request layout; both inflate overloads inflate that
 * layout and pass the result to bind, which builds the binding.
 */
package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class DialogChatRequestBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DialogChatRequestBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatRequestBinding bind(@NonNull View rootView) {
        // Fails fast with an exception naming rootView rather than building a binding without a
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogChatRequestBinding(rootView);
    }

    @NonNull
    public static DialogChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value while a non-null parent still
        // supplies layout params; attaching happens below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_chat_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
