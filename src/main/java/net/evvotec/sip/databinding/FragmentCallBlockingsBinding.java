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

/**
 * Holds the call-blocking list screen: an empty-state view and group, retry button, list, progress
 * bar and swipe-refresh layout.
 */
public final class FragmentCallBlockingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View emptyView;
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
     * The plain View becomes emptyView, and the constraint Group becomes emptyGroup. The Group is
     * a separate object from the view.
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
    public final View getRoot() {
        return this.rootLayout;
    }
}
