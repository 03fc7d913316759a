package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The two ImageView arguments map to firstIcon and secondIcon by position only, so swapping them
 * compiles. The root is the ConstraintLayout.
 */
public final class FragmentVirtualBackgroundChooserToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;

    public FragmentVirtualBackgroundChooserToolbarBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2
    ) {
        this.rootLayout = constraintLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
