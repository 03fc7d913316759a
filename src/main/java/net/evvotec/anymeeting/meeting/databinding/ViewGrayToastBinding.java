package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only member is the LinearLayout root; getRoot returns it unchanged.
 */
public final class ViewGrayToastBinding implements ViewBinding {
    public final LinearLayout root;

    public ViewGrayToastBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
