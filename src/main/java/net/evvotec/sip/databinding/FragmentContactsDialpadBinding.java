package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

/**
 * The fast scroller and the recycler view are separate fields with distinct types.
 */
public final class FragmentContactsDialpadBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final View contentView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The signature order matches the field order. contentView is typed View, so any view fits
     * that slot without a compile error.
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
    public View getRoot() {
        return rootView;
    }
}
