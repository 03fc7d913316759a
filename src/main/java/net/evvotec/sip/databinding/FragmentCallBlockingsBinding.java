/*
 * Binds the fragment_call_blockings layout to a ConstraintLayout root and six children: an
 * empty-state view, a ConstraintLayout Group, a retry button, a RecyclerView for the blockings, a
 * ProgressBar and the app's StyledSwipeRefreshLayout. bind resolves them in that order and throws
 * naming the first absent id. inflate builds the tree and routes it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCallBlockingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View emptyView;
    /**
     * A ConstraintLayout Group draws nothing itself; it references other views in the same
     * ConstraintLayout by id, so changing its visibility applies to those referenced views.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final RecyclerView blockingsList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final StyledSwipeRefreshLayout refreshLayout;

    /**
     * Arguments are stored in the same positions bind passes them. emptyView is typed as plain
     * View, so any view would satisfy that slot at compile time.
     */
    public FragmentCallBlockingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View view, @NonNull Group group, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull StyledSwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyView = view;
        this.emptyGroup = group;
        this.retryButton = button;
        this.blockingsList = recyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentCallBlockingsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup. For example, if empty_view, empty_group and
        // retry_button resolve but blockings_list does not, the message names R.id.blockings_list
        // and progressBar and refreshLayout are not searched. The last two ids are camelCase while
        // the rest use underscores, and the layout must match each spelling.
        missingId: {
            id = R.id.empty_view;
            // Assigned to a plain View, so any view class under empty_view passes; only its
            // presence is checked.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.empty_group;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.blockings_list;
            RecyclerView blockingsList = ViewBindings.findChildViewById(rootView, id);
            if (blockingsList == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            StyledSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentCallBlockingsBinding((ConstraintLayout) rootView, emptyView, emptyGroup, retryButton, blockingsList, progressBar, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallBlockingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallBlockingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off lets it shape the root's layout params; addView
        // attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_call_blockings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
