package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;

/**
 * The constructor takes contentView last, while it is declared second among the fields.
 */
public final class FragmentCompanySmsRecentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View contentView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final StyledSwipeRefreshLayout swipeRefresh;

    /**
     * contentView is typed View, so any view can be passed in that slot without a compile error.
     * The other five argument types differ from one another.
     */
    public FragmentCompanySmsRecentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
            @NonNull StyledSwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
            @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
