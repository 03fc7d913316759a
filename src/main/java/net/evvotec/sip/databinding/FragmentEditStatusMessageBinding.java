/*
 * Inflates fragment_edit_status_message and holds its RelativeLayout root plus one text input and
 * its wrapping layout. bind finds both children by id and throws with the missing id's name if
 * either is absent. Both inflate overloads finish in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentEditStatusMessageBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextInputEditText messageInput;

    @NonNull
    public final TextInputLayout messageLayout;

    /**
     * messageInput and messageLayout have distinct types, so arguments in the wrong order fail to
     * compile.
     */
    public FragmentEditStatusMessageBinding(@NonNull RelativeLayout rootLayout, @NonNull TextInputEditText messageInput, @NonNull TextInputLayout messageLayout) {
        this.rootLayout = rootLayout;
        this.messageInput = messageInput;
        this.messageLayout = messageLayout;
    }

    @Override
    @NonNull
    public final RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEditStatusMessageBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup jumps past the return to the exception below, with id holding
        // the id that failed.
        missingId: {
            id = R.id.message_input;
            TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.message_layout;
            TextInputLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }
            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new FragmentEditStatusMessageBinding((RelativeLayout) rootView, messageInput, messageLayout);
        }
        // getResourceName yields the package:id/entry form, for example a name ending in
        // id/message_layout when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentEditStatusMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditStatusMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams here. The attachToParent branch adds root
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_status_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
