/*
 * Gives typed access to the fragment_virtual_background_chooser_toolbar layout, whose root is a
 * MaterialToolbar holding two required ImageViews. It is used on its own through inflate or
 * nested, where the parent binding calls bind on the include view.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import net.evvotec.anymeeting.meeting.R;

public final class FragmentVirtualBackgroundChooserToolbarBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    /**
     * Bound from R.id.firstIcon; the lookup searches below the toolbar, not the toolbar itself.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    private FragmentVirtualBackgroundChooserToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVirtualBackgroundChooserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVirtualBackgroundChooserToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false so bind receives the MaterialToolbar rather than the parent;
        // attaching happens below on request.
        View root = inflater.inflate(R.layout.fragment_virtual_background_chooser_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_virtual_background_chooser_toolbar layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentVirtualBackgroundChooserToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstIcon;
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            return missing(rootView, id);
        }
        // Checked after firstIcon, so with both absent the message names firstIcon.
        id = R.id.secondIcon;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the root is not a MaterialToolbar, which is also how an
        // include with another root fails when bound from the parent binding.
        return new FragmentVirtualBackgroundChooserToolbarBinding((MaterialToolbar) rootView, firstIcon, secondIcon);
    }

    /**
     * Always throws, naming the id via getResourceName.
     */
    private static FragmentVirtualBackgroundChooserToolbarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
