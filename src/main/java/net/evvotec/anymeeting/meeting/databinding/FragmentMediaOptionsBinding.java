/*
 * Exposes the fragment_media_options layout: a FrameLayout root, a title TextView and a
 * RecyclerView of options. The inflate overloads inflate the layout and call bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class FragmentMediaOptionsBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, and getRoot returns that type so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView optionsList;

    private FragmentMediaOptionsBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView optionsList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.optionsList = optionsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached; the addView below attaches on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_media_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_media_options layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMediaOptionsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleText;
        // Lookups search below the root only and return null when the id is absent.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.optionsList;
        RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
        if (optionsList == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException if the top view is not a FrameLayout.
        return new FragmentMediaOptionsBinding((FrameLayout) rootView, titleText, optionsList);
    }

    /**
     * Always throws, naming the id by its package:type/entry resource name.
     */
    private static FragmentMediaOptionsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
