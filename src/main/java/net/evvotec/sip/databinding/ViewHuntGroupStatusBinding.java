package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHuntGroupStatusBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final TextView countText;
    public final View divider;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Eleven views: two ConstraintLayouts, with root first and content sixth. label1 to label4 are
     * the last four arguments, in order. Same-typed arguments swap silently.
     */
    public ViewHuntGroupStatusBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, View view, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.statusText = textView3;
        this.countText = textView4;
        this.content = constraintLayout2;
        this.divider = view;
        this.label1 = textView5;
        this.label2 = textView6;
        this.label3 = textView7;
        this.label4 = textView8;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
