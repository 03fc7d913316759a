/*
 * View binding for the secondary activity layout: a LinearLayout root holding a toolbar view that
 * bind() finds by id and wraps in its own ToolbarSecondaryBinding.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ActivitySecondaryBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Nested binding built from the view found under toolbar_binding; the toolbar's children are
     * reached through it rather than through fields here.
     */
    public final ToolbarSecondaryBinding toolbarBinding;

    public ActivitySecondaryBinding(LinearLayout linearLayout, ToolbarSecondaryBinding toolbarSecondaryBinding) {
        this.rootView = linearLayout;
        this.toolbarBinding = toolbarSecondaryBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecondaryBinding bind(@NonNull View rootView) {
        int id;
        // If the toolbar view is missing, control breaks out with id still naming it, and the
        // error path turns that into the exception message.
        missingId: {
            id = R.id.toolbar_binding;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The nested binding is created only after the lookup succeeded; any checks on the
            // toolbar's own children happen inside ToolbarSecondaryBinding.bind.
            ToolbarSecondaryBinding binding_toolbarBinding = ToolbarSecondaryBinding.bind(toolbarBinding);
            return new ActivitySecondaryBinding((LinearLayout) rootView, binding_toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; attachToParent true then adds it by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_secondary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
