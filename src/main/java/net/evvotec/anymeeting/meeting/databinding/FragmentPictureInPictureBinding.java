/*
 * Gives typed access to the fragment_picture_in_picture layout: a ConstraintLayout root with two
 * included video layouts and two TextViews. Both includes use the same binding class, so each is
 * bound by calling LayoutPictureInPictureVideoBinding.bind on its own include view, giving two
 * independent bindings. bind checks each id in order and throws at the first missing one; inflate
 * builds the root and passes it to bind.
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

public final class FragmentPictureInPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to views inside the include found under R.id.firstVideoLayout; secondVideoLayout has
     * the same type but wraps different views.
     */
    @NonNull
    public final LayoutPictureInPictureVideoBinding firstVideoLayout;

    @NonNull
    public final LayoutPictureInPictureVideoBinding secondVideoLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private FragmentPictureInPictureBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutPictureInPictureVideoBinding firstVideoLayout, @NonNull LayoutPictureInPictureVideoBinding secondVideoLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstVideoLayout = firstVideoLayout;
        this.secondVideoLayout = secondVideoLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPictureInPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPictureInPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind; adding to the parent is done below
        // and fails with a null parent.
        View root = inflater.inflate(R.layout.fragment_picture_in_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_picture_in_picture layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentPictureInPictureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstVideoLayout;
        // Only the include's root is checked here; the nested bind checks the children of that
        // include.
        View firstVideoLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (firstVideoLayoutView == null) {
            return missing(rootView, id);
        }
        // Runs before secondVideoLayout is looked up, so a fault in the first include is reported
        // first.
        LayoutPictureInPictureVideoBinding firstVideoLayout = LayoutPictureInPictureVideoBinding.bind(firstVideoLayoutView);
        id = R.id.secondVideoLayout;
        View secondVideoLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (secondVideoLayoutView == null) {
            return missing(rootView, id);
        }
        LayoutPictureInPictureVideoBinding secondVideoLayout = LayoutPictureInPictureVideoBinding.bind(secondVideoLayoutView);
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
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new FragmentPictureInPictureBinding((ConstraintLayout) rootView, firstVideoLayout, secondVideoLayout, firstText, secondText);
    }

    /**
     * Always throws, naming the missing id through getResourceName.
     */
    private static FragmentPictureInPictureBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
