package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

/**
 * All seven constructor argument types differ here, so a call with misordered arguments fails to
 * compile.
 */
public final class FragmentCallHistoryContentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The signature order differs from the field order. This has no effect because each argument
     * is matched to its field by name.
     */
    public FragmentCallHistoryContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.fastScroll = fastScroll;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
