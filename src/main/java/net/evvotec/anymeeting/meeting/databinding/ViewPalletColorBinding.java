package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPalletColorBinding implements ViewBinding {
    public final View firstColor;
    public final ConstraintLayout root;
    public final View secondColor;
    public final View thirdColor;

    /**
     * Arguments map by position: view to firstColor, view2 to secondColor, view3 to thirdColor;
     * reordering them changes which field each view lands in.
     */
    public ViewPalletColorBinding(ConstraintLayout constraintLayout, View view, View view2, View view3) {
        this.root = constraintLayout;
        this.firstColor = view;
        this.secondColor = view2;
        this.thirdColor = view3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
