/*
 * Binds the fragment_meeting_details layout: a LinearLayoutCompat root with three included layouts
 * for the error, details and loading states, each exposed as its own binding. bind finds each
 * include by id and then delegates to that include's bind, so validation covers the included trees
 * too. A missing or mistyped view anywhere in them fails the whole bind. inflate creates the tree
 * and hands the root to bind.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentMeetingDetailsBinding implements ViewBinding {

    public final LayoutMeetingDetailsBinding detailsLayout;

    public final FragmentStateErrorBinding errorState;

    public final FragmentStateLoadingBinding loadingState;

    public final LinearLayoutCompat rootLayout;

    public FragmentMeetingDetailsBinding(LinearLayoutCompat linearLayoutCompat, FragmentStateErrorBinding fragmentStateErrorBinding, LayoutMeetingDetailsBinding layoutMeetingDetailsBinding, FragmentStateLoadingBinding fragmentStateLoadingBinding) {
        this.rootLayout = linearLayoutCompat;
        this.errorState = fragmentStateErrorBinding;
        this.detailsLayout = layoutMeetingDetailsBinding;
        this.loadingState = fragmentStateLoadingBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentMeetingDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeetingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; addView attaches when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_meeting_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentMeetingDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.errorState;
            View errorStateView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateView == null) {
                break missingId;
            }
            // FragmentStateErrorBinding.bind requires icon_image, title_text and message_text
            // under the included view. It throws naming the first one absent, before the remaining
            // lookups here run.
            FragmentStateErrorBinding errorState = FragmentStateErrorBinding.bind(errorStateView);
            id = R.id.detailsLayout;
            View detailsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayoutView == null) {
                break missingId;
            }
            // LayoutMeetingDetailsBinding.bind checks thirteen children of the include in order
            // and casts its root to LinearLayoutCompat.
            LayoutMeetingDetailsBinding detailsLayout = LayoutMeetingDetailsBinding.bind(detailsLayoutView);
            id = R.id.loadingState;
            View loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            // FragmentStateLoadingBinding.bind needs both placeholder views and a
            // ShimmerFrameLayout root.
            FragmentStateLoadingBinding loadingState = FragmentStateLoadingBinding.bind(loadingStateView);
            return new FragmentMeetingDetailsBinding((LinearLayoutCompat) rootView, errorState, detailsLayout, loadingState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
