/*
 * Binds the fragment_channel_properties layout, whose root is a MotionLayout, to typed fields for
 * its toolbar, list, image, four text views, a generic content view and a nested MotionLayout.
 * bind searches for nine ids in constructor order and aborts at the first one missing, with an
 * exception naming it. Only when all nine are found does it cast the root and construct the
 * binding. inflate creates the view tree and returns bind's result, so callers get the same
 * guarantee either way.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentChannelPropertiesBinding implements ViewBinding {

    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView imageView;

    /**
     * A separate MotionLayout found by the motion_layout id, held apart from rootView although
     * both are MotionLayouts.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tertiaryText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Four TextView parameters
     * are matched only by position, so reordering them swaps text views without any compile error.
     */
    public FragmentChannelPropertiesBinding(@NonNull MotionLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView primaryText, @NonNull TextView secondaryText,
            @NonNull MotionLayout motionLayout, @NonNull TextView tertiaryText,
            @NonNull TextView footerText, @NonNull RecyclerView recyclerView,
            @NonNull View contentView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.footerText = footerText;
        this.imageView = imageView;
        this.motionLayout = motionLayout;
        this.primaryText = primaryText;
        this.recyclerView = recyclerView;
        this.secondaryText = secondaryText;
        this.toolbar = toolbar;
        this.tertiaryText = tertiaryText;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelPropertiesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.motion_layout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            id = R.id.tertiaryText;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast only now, after all nine lookups; a root that is not a MotionLayout
            // throws ClassCastException instead of the missing-view exception.
            return new FragmentChannelPropertiesBinding((MotionLayout) rootView, imageView, primaryText, secondaryText, motionLayout, tertiaryText, footerText, recyclerView, contentView, toolbar);
        }
        // For example, if only toolbar is absent, eight lookups succeed, id is left at
        // R.id.toolbar, and the message ends with the resource name of toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentChannelPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelPropertiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the MotionLayout root receive layout parameters
        // from parent, while the returned view stays the layout's own root.
        View root = inflater.inflate(R.layout.fragment_channel_properties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
