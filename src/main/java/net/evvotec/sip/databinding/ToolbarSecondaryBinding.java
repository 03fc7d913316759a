/*
 * Binds the toolbar_secondary layout, keeping its LinearLayout root and the divider under
 * toolbar_divider. bind first requires a Toolbar under the id toolbar and then the divider, and
 * throws a NullPointerException naming whichever is missing first.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ToolbarSecondaryBinding implements ViewBinding {
    public final View dividerView;
    public final LinearLayout rootView;

    public ToolbarSecondaryBinding(LinearLayout linearLayout, View view) {
        this.rootView = linearLayout;
        this.dividerView = view;
    }

    public static ToolbarSecondaryBinding bind(View view) {
        int i = R.id.toolbar;
        // The Toolbar must exist but is not stored; only its presence is checked.
        if (((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar)) != null) {
            i = R.id.toolbar_divider;
            View divider = ViewBindings.findChildViewById(view, R.id.toolbar_divider);
            if (divider != null) {
                // The root must be a LinearLayout or the cast throws ClassCastException.
                return new ToolbarSecondaryBinding((LinearLayout) view, divider);
            }
        }
        // With both children missing, the message names toolbar, since i moves to toolbar_divider
        // only after the toolbar check passes.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_secondary, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
