/*
 * Gives typed access to the fragment_screen_share layout, whose ConstraintLayout root holds a
 * DrawingView, a FrameLayout, two plain Views, two constraint Groups, two TextViews and a
 * VideoViewImpl. inflate creates the root and hands it to bind; bind may also be given a root
 * inflated elsewhere. Every child is required: bind resolves them by id in declaration order and
 * throws at the first one absent, so a built instance has no null field.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.screensharein.view.DrawingView;
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoViewImpl;

public final class FragmentScreenShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DrawingView drawingView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Typed as View, so only the base View API is available; the same holds for secondView.
     */
    @NonNull
    public final View firstView;

    /**
     * A ConstraintLayout Group holds no children itself; it changes visibility of the views it
     * references as one.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final View secondView;

    @NonNull
    public final VideoViewImpl videoView;

    /**
     * Called only from bind. group and secondGroup, firstText and secondText, and firstView and
     * secondView share types, so swapping a pair in the call would compile and cross the fields.
     */
    private FragmentScreenShareBinding(@NonNull ConstraintLayout rootView, @NonNull DrawingView drawingView, @NonNull FrameLayout frameLayout, @NonNull View firstView, @NonNull Group group, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull Group secondGroup, @NonNull View secondView, @NonNull VideoViewImpl videoView) {
        this.rootView = rootView;
        this.drawingView = drawingView;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.group = group;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondGroup = secondGroup;
        this.secondView = secondView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; a parent given here supplies
        // only layout params until addView below.
        View root = inflater.inflate(R.layout.fragment_screen_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_screen_share layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentScreenShareBinding bind(@NonNull View rootView) {
        // With drawingView checked first, a root lacking both drawingView and videoView is
        // reported as missing drawingView.
        int id;
        id = R.id.drawingView;
        DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
        if (drawingView == null) {
            return missing(rootView, id);
        }
        id = R.id.frameLayout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.firstView;
        View firstView = ViewBindings.findChildViewById(rootView, id);
        if (firstView == null) {
            return missing(rootView, id);
        }
        id = R.id.group;
        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group == null) {
            return missing(rootView, id);
        }
        id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            return missing(rootView, id);
        }
        id = R.id.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            return missing(rootView, id);
        }
        id = R.id.secondGroup;
        Group secondGroup = ViewBindings.findChildViewById(rootView, id);
        if (secondGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.secondView;
        View secondView = ViewBindings.findChildViewById(rootView, id);
        if (secondView == null) {
            return missing(rootView, id);
        }
        id = R.id.videoView;
        // The generic lookup is cast to VideoViewImpl here, so a view of another class under this
        // id throws ClassCastException.
        VideoViewImpl videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException unless rootView is a ConstraintLayout.
        return new FragmentScreenShareBinding((ConstraintLayout) rootView, drawingView, frameLayout, firstView, group, firstText, secondText, secondGroup, secondView, videoView);
    }

    /**
     * Always throws a NullPointerException; its return type lets bind write return
     * missing(rootView, id).
     */
    private static FragmentScreenShareBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
