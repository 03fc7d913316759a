/*
 * Binds the fragment_floating_video layout, whose root and one child are DraggableViewContainer
 * widgets and which embeds two copies of a floating video content layout. bind finds the secondary
 * container, then the root of each embedded layout by id. It wraps each embedded root in its own
 * LayoutFloatingVideoContentBinding, so the two nested bindings share a type but cover distinct
 * views. A missing id throws a NullPointerException naming it.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.DraggableViewContainer;

public final class FragmentFloatingVideoBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as DraggableViewContainer so callers need no cast.
     */
    @NonNull
    private final DraggableViewContainer rootView;

    @NonNull
    public final DraggableViewContainer secondaryContainer;

    @NonNull
    public final LayoutFloatingVideoContentBinding primaryContent;

    @NonNull
    public final LayoutFloatingVideoContentBinding secondaryContent;

    private FragmentFloatingVideoBinding(@NonNull DraggableViewContainer rootView, @NonNull DraggableViewContainer secondaryContainer, @NonNull LayoutFloatingVideoContentBinding primaryContent, @NonNull LayoutFloatingVideoContentBinding secondaryContent) {
        this.rootView = rootView;
        this.secondaryContainer = secondaryContainer;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
    }

    @Override
    @NonNull
    public DraggableViewContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFloatingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFloatingVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching is done below and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_floating_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_floating_video layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentFloatingVideoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.secondaryContainer;
        // A second DraggableViewContainer nested under the root, and a different view from
        // rootView.
        DraggableViewContainer secondaryContainer = ViewBindings.findChildViewById(rootView, id);
        if (secondaryContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.primaryContent;
        // Found as a plain View because its binding is built from it next; here only its presence
        // is checked.
        View primaryContentView = ViewBindings.findChildViewById(rootView, id);
        if (primaryContentView == null) {
            return missing(rootView, id);
        }
        // The nested binding is given only the found view, which keeps the primary and secondary
        // copies apart although both use the same binding type.
        LayoutFloatingVideoContentBinding primaryContent = LayoutFloatingVideoContentBinding.bind(primaryContentView);
        // Binding order is container, primary, secondary, so when several ids are absent the error
        // names the first in that order.
        id = R.id.secondaryContent;
        View secondaryContentView = ViewBindings.findChildViewById(rootView, id);
        if (secondaryContentView == null) {
            return missing(rootView, id);
        }
        LayoutFloatingVideoContentBinding secondaryContent = LayoutFloatingVideoContentBinding.bind(secondaryContentView);
        // The root cast throws ClassCastException if the top view is not a DraggableViewContainer.
        return new FragmentFloatingVideoBinding((DraggableViewContainer) rootView, secondaryContainer, primaryContent, secondaryContent);
    }

    /**
     * Always throws; it is typed as the binding so bind can return its call.
     */
    private static FragmentFloatingVideoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
