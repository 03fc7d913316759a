package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarSecondaryBinding implements ViewBinding {
    public final View dividerView;
    public final LinearLayout rootView;

    public ToolbarSecondaryBinding(LinearLayout linearLayout, View view) {
        this.rootView = linearLayout;
        this.dividerView = view;
    }

    /**
     * The Toolbar must be present but is not stored. Only the divider is kept, and the root must
     * be a LinearLayout.
     */
    public static ToolbarSecondaryBinding bind(View view) {
        int i = 2131363553;
        if (((Toolbar) ViewBindings.a(2131363553, view)) != null) {
            i = 2131363568;
            View divider = ViewBindings.a(2131363568, view);
            if (divider != null) {
                return new ToolbarSecondaryBinding((LinearLayout) view, divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
