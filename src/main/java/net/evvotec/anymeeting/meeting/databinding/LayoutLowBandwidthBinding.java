/*
 * Holds typed references to the views of the layout_low_bandwidth layout, whose root is a
 * LinearLayout. An inflate overload inflates the layout, optionally adds it to a parent, and hands
 * the root to bind, which builds the binding; the only bound view is the root itself.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutLowBandwidthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private LayoutLowBandwidthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        // container and rootView end up as the same LinearLayout object, because bind passes the
        // root for both.
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLowBandwidthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLowBandwidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent;
        // attaching is done below and throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.layout_low_bandwidth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_low_bandwidth layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutLowBandwidthBinding bind(@NonNull View rootView) {
        int id;
        // A cast rather than a lookup: a view that is not a LinearLayout throws ClassCastException
        // here.
        LinearLayout container = (LinearLayout) rootView;
        return new LayoutLowBandwidthBinding((LinearLayout) rootView, container);
    }

    private static LayoutLowBandwidthBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
