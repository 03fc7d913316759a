/*
 * View binding for the main activity layout: bind() requires one child, the back-to-call layout,
 * under a LinearLayout root, and inflate() creates the layout, attaches it on request and binds
 * it.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.BackToCallLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, cast to LinearLayout; a root of another type fails at that
     * cast with ClassCastException.
     */
    public final LinearLayout rootView;

    public final BackToCallLayout backToCallLayout;

    public ActivityMainBinding(LinearLayout linearLayout, BackToCallLayout backToCallLayout) {
        this.rootView = linearLayout;
        this.backToCallLayout = backToCallLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: if the lookup fails, control breaks to the error path with id still set
        // to the missing view's id; success returns from inside the block.
        missingId: {
            id = R.id.backToCallLayout;
            // The generic lookup result is cast to BackToCallLayout on assignment, so the layout
            // must use that class or a subclass of it under this id.
            BackToCallLayout backToCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (backToCallLayout == null) {
                break missingId;
            }
            return new ActivityMainBinding((LinearLayout) rootView, backToCallLayout);
        }
        // getResourceName gives the full name of that id for the message; for example, a layout
        // without backToCallLayout throws a NullPointerException naming it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached afterwards by hand, so bind gets the layout root rather
        // than the parent; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
