package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only view bound is the LinearLayout root; getRoot returns it unchanged.
 */
public final class LayoutLowBandwidthBinding implements ViewBinding {
    public final LinearLayout root;

    public LayoutLowBandwidthBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
