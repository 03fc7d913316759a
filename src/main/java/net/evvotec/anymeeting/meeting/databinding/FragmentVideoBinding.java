/*
 * Gives typed access to the fragment_video layout: a ConstraintLayout root with a touch overlay
 * View, two TextViews, a MaterialButton and a VideoContainerLayout. inflate creates the root and
 * hands it to bind, which finds each child by id in order and throws at the first one missing, so
 * all five fields are set on a built instance.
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
import com.google.android.material.button.MaterialButton;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoContainerLayout;

public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View, so bind cannot fail on its class, only on its absence.
     */
    @NonNull
    public final View touchOverlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final VideoContainerLayout videoContainer;

    /**
     * Called only from bind; titleText and secondText share a type, so swapping them in the call
     * would compile and exchange the two fields.
     */
    private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View touchOverlay, @NonNull TextView titleText, @NonNull TextView secondText, @NonNull MaterialButton button, @NonNull VideoContainerLayout videoContainer) {
        this.rootView = rootView;
        this.touchOverlay = touchOverlay;
        this.titleText = titleText;
        this.secondText = secondText;
        this.button = button;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; attaching to parent is
        // a separate step below.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_video layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.touchOverlay;
        View touchOverlay = ViewBindings.findChildViewById(rootView, id);
        if (touchOverlay == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            return missing(rootView, id);
        }
        id = R.id.button;
        // A view with this id that is not a MaterialButton throws ClassCastException at this
        // assignment.
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            return missing(rootView, id);
        }
        id = R.id.videoContainer;
        VideoContainerLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoContainer == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new FragmentVideoBinding((ConstraintLayout) rootView, touchOverlay, titleText, secondText, button, videoContainer);
    }

    /**
     * Always throws, with the id's resource name in the message.
     */
    private static FragmentVideoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
