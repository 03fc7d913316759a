/*
 * Gives typed access to the fragment_virtual_background_chooser layout: a ConstraintLayout root
 * with an included toolbar, a TextureVideoView and a RecyclerView. For the toolbar, bind finds the
 * include view and runs FragmentVirtualBackgroundChooserToolbarBinding.bind on it, which in turn
 * requires that toolbar's two icons. Any missing id ends bind with a NullPointerException naming
 * it.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class FragmentVirtualBackgroundChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding; its getRoot is the MaterialToolbar found under R.id.toolbar.
     */
    @NonNull
    public final FragmentVirtualBackgroundChooserToolbarBinding toolbar;

    @NonNull
    public final TextureVideoView videoView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentVirtualBackgroundChooserBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentVirtualBackgroundChooserToolbarBinding toolbar, @NonNull TextureVideoView videoView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVirtualBackgroundChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVirtualBackgroundChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind; the optional addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_virtual_background_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_virtual_background_chooser layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentVirtualBackgroundChooserBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            return missing(rootView, id);
        }
        // Throws from inside the nested bind if the include view is not a MaterialToolbar or lacks
        // firstIcon or secondIcon, before videoView is looked up.
        FragmentVirtualBackgroundChooserToolbarBinding toolbar = FragmentVirtualBackgroundChooserToolbarBinding.bind(toolbarView);
        id = R.id.videoView;
        TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new FragmentVirtualBackgroundChooserBinding((ConstraintLayout) rootView, toolbar, videoView, recyclerView);
    }

    /**
     * Always throws, declared with the binding type only so bind can return its call.
     */
    private static FragmentVirtualBackgroundChooserBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
