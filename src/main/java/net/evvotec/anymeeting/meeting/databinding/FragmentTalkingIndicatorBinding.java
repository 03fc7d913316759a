/*
 * Gives typed access to the fragment_talking_indicator layout, a ConstraintLayout root with one
 * required TextView, indicatorText. The inflate overloads inflate the layout and call bind, which
 * fails with a NullPointerException naming the id if indicatorText is absent.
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

public final class FragmentTalkingIndicatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView indicatorText;

    private FragmentTalkingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indicatorText) {
        this.rootView = rootView;
        this.indicatorText = indicatorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTalkingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true the parent must not be null, since the root is added to it with
     * addView.
     */
    @NonNull
    public static FragmentTalkingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root, which bind needs; the parent
        // only lends layout params.
        View root = inflater.inflate(R.layout.fragment_talking_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_talking_indicator layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentTalkingIndicatorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.indicatorText;
        TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
        if (indicatorText == null) {
            return missing(rootView, id);
        }
        // The cast to ConstraintLayout throws ClassCastException for a root of another type.
        return new FragmentTalkingIndicatorBinding((ConstraintLayout) rootView, indicatorText);
    }

    /**
     * Never returns normally; getResourceName throws Resources.NotFoundException instead if the id
     * is not in these resources.
     */
    private static FragmentTalkingIndicatorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
