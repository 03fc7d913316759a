/*
 * Binds the dialog_call_blocking_add_number layout, whose root is a Material TextInputLayout, to
 * its single required child, a TextInputEditText with id number_input. inflate creates the view
 * and bind checks that the child is present.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class DialogCallBlockingAddNumberBinding implements ViewBinding {

    @NonNull
    public final TextInputLayout rootLayout;

    @NonNull
    public final TextInputEditText numberInput;

    public DialogCallBlockingAddNumberBinding(@NonNull TextInputLayout rootLayout, @NonNull TextInputEditText textInputEditText) {
        this.rootLayout = rootLayout;
        this.numberInput = textInputEditText;
    }

    @NonNull
    @Override
    public final TextInputLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogCallBlockingAddNumberBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labelled block has a single exit: if number_input is absent, id
        // still holds R.id.number_input and the exception names it.
        missingId: {
            id = R.id.number_input;
            TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }
            // The root itself must be a TextInputLayout; a layout whose top element is another
            // type fails this cast with ClassCastException.
            return new DialogCallBlockingAddNumberBinding((TextInputLayout) rootView, numberInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCallBlockingAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallBlockingAddNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching gives the root the parent's layout params, and
        // addView attaches it only when requested.
        View root = inflater.inflate(R.layout.dialog_call_blocking_add_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
