package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root; only the root is exposed as a field.
 */
public final class ViewVolumeToastBinding implements ViewBinding {
    public final LinearLayout root;

    public ViewVolumeToastBinding(LinearLayout linearLayout, ImageView imageView) {
        this.root = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
