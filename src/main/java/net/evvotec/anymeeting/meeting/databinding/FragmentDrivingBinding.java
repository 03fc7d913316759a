/*
 * Exposes two text views and a DrivingButton from the fragment_driving layout, plus the root. bind
 * fills both rootView and rootLayout with the same ConstraintLayout, because child lookups search
 * only below the root and cannot return the root itself. A missing child throws a
 * NullPointerException naming its resource id.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.driving.view.DrivingButton;

public final class FragmentDrivingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it comes from the root cast, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final DrivingButton drivingButton;

    /**
     * Private; bind passes the root twice, once as rootView and once as rootLayout.
     */
    private FragmentDrivingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull TextView statusText, @NonNull DrivingButton drivingButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.statusText = statusText;
        this.drivingButton = drivingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDrivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached; if attaching is requested, the
        // addView below does it, and parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_driving, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_driving layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentDrivingBinding bind(@NonNull View rootView) {
        int id;
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if all children exist.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        id = R.id.titleText;
        // findChildViewById returns null when no descendant has the id, which routes to missing.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            return missing(rootView, id);
        }
        id = R.id.drivingButton;
        // A view with this id that is not a DrivingButton throws ClassCastException at this
        // assignment rather than reaching missing.
        DrivingButton drivingButton = ViewBindings.findChildViewById(rootView, id);
        if (drivingButton == null) {
            return missing(rootView, id);
        }
        // Casts the root again for rootView, so both fields end up pointing at one view.
        return new FragmentDrivingBinding((ConstraintLayout) rootView, rootLayout, titleText, statusText, drivingButton);
    }

    /**
     * Declared with the binding return type only so bind can return its call; it always throws.
     */
    private static FragmentDrivingBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
