/*
 * Exposes the fragment_contacts_dialpad layout through final fields: a RelativeLayout root with a
 * toolbar, an image, a generic content view, and a list paired with a fast-scroll widget. bind
 * finds the five ids in the order image_view, recyclerView, fast_scroll, content_view, toolbar,
 * and throws, naming the first missing one. inflate builds the layout and returns bind's result.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentContactsDialpadBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * recyclerView is an ExtendedRecycleView and fastScroll a RecycleViewFastScroll. Both are
     * fetched from the layout on their own, and nothing here connects one to the other.
     */
    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final View contentView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters appear in the same order as the lookups in bind. Two of them, contentView and
     * toolbar, are the last two lookups.
     */
    public FragmentContactsDialpadBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull View contentView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.fastScroll = fastScroll;
        this.contentView = contentView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsDialpadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            ExtendedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fast_scroll;
            RecycleViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
            if (fastScroll == null) {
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
            // The RelativeLayout cast happens only after all five views are found; any other root
            // class throws ClassCastException.
            return new FragmentContactsDialpadBinding((RelativeLayout) rootView, imageView, recyclerView, fastScroll, contentView, toolbar);
        }
        // For example, if only toolbar is missing, four lookups succeed and the message names
        // toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactsDialpadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsDialpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, addView runs on parent, which must be non-null.
        View root = inflater.inflate(R.layout.fragment_contacts_dialpad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
