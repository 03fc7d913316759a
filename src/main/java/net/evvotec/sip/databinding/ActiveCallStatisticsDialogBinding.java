package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the call statistics dialog. Every view is final and set once in the constructor.
 */
public final class ActiveCallStatisticsDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView bitrateView;

    public final AppCompatTextView codecView;

    public final View divider;

    public final View bottomDivider;

    public final AppCompatTextView durationView;

    public final AppCompatTextView footerView;

    public final AppCompatTextView jitterView;

    public final AppCompatTextView latencyView;

    public final AppCompatTextView lossView;

    public final AppCompatTextView packetsView;

    public final AppCompatTextView titleView;

    /**
     * Parameter order differs from the field order. The 9th argument (a View) becomes divider, the
     * 10th text view becomes titleView and the last View becomes bottomDivider. Arguments of the
     * same type can be swapped and still compile, so keep the positions aligned.
     */
    public ActiveCallStatisticsDialogBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, View view, AppCompatTextView appCompatTextView9, View view2) {
        this.rootView = constraintLayout;
        this.bitrateView = appCompatTextView;
        this.codecView = appCompatTextView2;
        this.durationView = appCompatTextView3;
        this.footerView = appCompatTextView4;
        this.jitterView = appCompatTextView5;
        this.latencyView = appCompatTextView6;
        this.lossView = appCompatTextView7;
        this.packetsView = appCompatTextView8;
        this.divider = view;
        this.titleView = appCompatTextView9;
        this.bottomDivider = view2;
    }

    @Override
    public View getRoot() {
        // Root is the ConstraintLayout passed first to the constructor.
        return rootView;
    }
}
