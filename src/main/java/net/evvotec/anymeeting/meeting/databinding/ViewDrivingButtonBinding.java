/*
 * Binds the view_driving_button layout, which is a FrameLayout root holding an ImageView image and
 * a Lottie animation view named animation. inflate builds the views and passes the root to bind.
 * bind looks up both children in turn and fails on the first one that is absent, reporting that
 * view's id name.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import net.evvotec.anymeeting.meeting.R;

public final class ViewDrivingButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LottieAnimationView animation;

    private ViewDrivingButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull LottieAnimationView animation) {
        this.rootView = rootView;
        this.image = image;
        this.animation = animation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDrivingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDrivingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the later addView attaches the view, so
        // bind receives the inflated root rather than the parent. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_driving_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_driving_button layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewDrivingButtonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        // The lookup is generic, so a view with this id but of another type fails with
        // ClassCastException on assignment rather than through missing.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            return missing(rootView, id);
        }
        // id is reassigned before each lookup, so missing reports the id that just failed. For
        // example, with image present but animation absent, the message names animation.
        id = R.id.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout root to be a FrameLayout.
        return new ViewDrivingButtonBinding((FrameLayout) rootView, image, animation);
    }

    /**
     * Always throws, so the return type exists only to let bind write return missing(...).
     */
    private static ViewDrivingButtonBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
