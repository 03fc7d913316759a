/*
 * Binds the fm_fm_settings layout to a FrameLayout root, an inner FrameLayout, an
 * ExtendedRecycleView, and a nested ViewLoadingBinding built from the child with the platform id
 * android.R.id.empty. bind resolves these in the order container, empty view, recycler and throws
 * naming the first id it cannot find.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FmFmSettingsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout containerLayout;
    /**
     * Built by ViewLoadingBinding.bind from the empty-view child, so its views come from that
     * subtree rather than being looked up in this class.
     */
    @NonNull
    public final ViewLoadingBinding loadingBinding;
    @NonNull
    public final ExtendedRecycleView recyclerView;

    public FmFmSettingsBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout, @NonNull ViewLoadingBinding loadingBinding, @NonNull ExtendedRecycleView recyclerView) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.loadingBinding = loadingBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FmFmSettingsBinding bind(@NonNull View view) {
        int i = R.id.container_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container_layout);
        if (frameLayout != null) {
            // This id comes from the platform's android.R, not the app's R, so the layout must
            // declare the child with that framework id; if it is missing, the message reports the
            // framework resource's name.
            i = android.R.id.empty;
            View emptyView = ViewBindings.findChildViewById(view, android.R.id.empty);
            if (emptyView != null) {
                // The nested bind runs before recycler_view is searched, and any exception it
                // throws propagates unchanged instead of the message built below.
                ViewLoadingBinding bind = ViewLoadingBinding.bind(emptyView);
                i = R.id.recycler_view;
                ExtendedRecycleView extendedRecycleView = (ExtendedRecycleView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (extendedRecycleView != null) {
                    // The root must be a FrameLayout or this cast throws ClassCastException.
                    return new FmFmSettingsBinding((FrameLayout) view, frameLayout, bind, extendedRecycleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmFmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFmSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off gives the root the parent's layout params; addView
        // attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.fm_fm_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
