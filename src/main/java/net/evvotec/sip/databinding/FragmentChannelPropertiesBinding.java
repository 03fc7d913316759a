package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and motionLayout are both MotionLayout and are taken as separate arguments. Nothing
 * here requires them to be different objects.
 */
public final class FragmentChannelPropertiesBinding implements ViewBinding {

    @NonNull
    public final MotionLayout rootView;

    /**
     * contentView is typed View, so any view can be passed in its slot without a compile error.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView imageView;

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
     * Ten positional arguments include four TextViews, three of them adjacent. A swap among these
     * compiles, so match the declared order exactly.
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
    public View getRoot() {
        return rootView;
    }
}
