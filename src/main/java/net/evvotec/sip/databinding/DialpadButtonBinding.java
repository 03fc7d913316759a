/*
 * Binds the dialpad_button layout, whose root is the app's DialPadButton widget. bind confirms
 * that the digits and letters children exist but keeps only the root, so callers reach those
 * children through the root rather than through fields here.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;
import net.evvotec.sip.ui.component.widgets.DialPadButton;
import net.evvotec.sip.ui.component.widgets.FontTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialpadButtonBinding implements ViewBinding {

    @NonNull
    public final DialPadButton rootView;

    public DialpadButtonBinding(@NonNull DialPadButton dialPadButton) {
        this.rootView = dialPadButton;
    }

    @NonNull
    public static DialpadButtonBinding bind(@NonNull View view) {
        // digits is checked before letters, so if both are absent only digits is reported. The
        // explicit casts mean a view of another class under these ids fails with
        // ClassCastException rather than passing the null test.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.digits)) != null) {
            if (((FontTextView) ViewBindings.findChildViewById(view, R.id.letters)) != null) {
                // The root cast requires a DialPadButton; any other root type throws
                // ClassCastException.
                return new DialpadButtonBinding((DialPadButton) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.letters)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.digits)));
    }

    @Override
    public final DialPadButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialpadButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialpadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; addView attaches the root when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialpad_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
