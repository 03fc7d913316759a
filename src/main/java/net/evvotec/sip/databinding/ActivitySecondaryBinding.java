package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySecondaryBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Nested binding for the toolbar part. Its views are reached through it, not through fields of
     * this class.
     */
    public final ToolbarSecondaryBinding toolbarBinding;

    public ActivitySecondaryBinding(LinearLayout linearLayout, ToolbarSecondaryBinding toolbarSecondaryBinding) {
        this.rootView = linearLayout;
        this.toolbarBinding = toolbarSecondaryBinding;
    }

    @Override
    public View getRoot() {
        // The root is the outer LinearLayout, not the toolbar's root.
        return rootView;
    }
}
