package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;
import net.evvotec.sip.ui.component.widgets.DialPadButton;
import net.evvotec.sip.ui.component.widgets.FontTextView;

/**
 * Keeps only the root DialPadButton. The digits and letters children are checked for presence but
 * not stored.
 */
public final class DialpadButtonBinding implements ViewBinding {

    @NonNull
    public final DialPadButton rootView;

    public DialpadButtonBinding(@NonNull DialPadButton dialPadButton) {
        this.rootView = dialPadButton;
    }

    @NonNull
    public static DialpadButtonBinding bind(@NonNull View view) {
        if (((TextView) ViewBindings.a(R.id.digits, view)) != null) {
            if (((FontTextView) ViewBindings.a(R.id.letters, view)) != null) {
                // The child checks pass before this cast. A view of another type therefore fails
                // with ClassCastException rather than NullPointerException.
                return new DialpadButtonBinding((DialPadButton) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.letters)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.digits)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
