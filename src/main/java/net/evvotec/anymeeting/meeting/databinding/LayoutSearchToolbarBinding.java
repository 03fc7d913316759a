/*
 * Binds the layout_search_toolbar layout, a ConstraintLayout root with an EditText and two
 * ImageViews. Code obtains a binding by inflating through either inflate overload or by passing an
 * already inflated root to bind. In every path bind resolves the three ids in field order and
 * builds the binding only when all are present.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutSearchToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView closeBackdropButton;

    /**
     * Private, so a binding is created only through bind with views it has already checked.
     */
    private LayoutSearchToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull ImageView closeBackdropButton) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.closeBackdropButton = closeBackdropButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root and not
        // the parent.
        View root = inflater.inflate(R.layout.layout_search_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_search_toolbar layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutSearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchInput;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            return missing(rootView, id);
        }
        // Reached only when searchInput was found; each later lookup depends on all earlier ones
        // succeeding.
        id = R.id.clearButton;
        ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            return missing(rootView, id);
        }
        id = R.id.closeBackdropButton;
        ImageView closeBackdropButton = ViewBindings.findChildViewById(rootView, id);
        if (closeBackdropButton == null) {
            return missing(rootView, id);
        }
        return new LayoutSearchToolbarBinding((ConstraintLayout) rootView, searchInput, clearButton, closeBackdropButton);
    }

    /**
     * Builds the message from the resource name, for example one ending in id/clearButton when
     * that view is absent, then throws.
     */
    private static LayoutSearchToolbarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
