package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutStatsDebugOverlayBinding implements ViewBinding {
    public final ImageView statsIcon;
    public final ConstraintLayout statsContainer;
    public final ConstraintLayout rootView;
    public final TextView statsText;

    /**
     * Both leading arguments are ConstraintLayouts: the first is the root returned by getRoot, the
     * second is statsContainer. Swapping them still compiles.
     */
    public LayoutStatsDebugOverlayBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.statsContainer = constraintLayout2;
        this.statsText = textView;
        this.statsIcon = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
