package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView actionText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Three AppCompatTextView parameters fill title, subtitle and action in that order. A swap
     * compiles but mislabels fields.
     */
    public TopBarBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.titleText = appCompatTextView;
        this.iconImage = appCompatImageView;
        this.subtitleText = appCompatTextView2;
        this.actionText = appCompatTextView3;
    }

    /**
     * The first lookup feeds titleText, the third subtitleText and the fourth actionText. i names
     * the first ID missing, and the root must be a ConstraintLayout.
     */
    public static TopBarBinding bind(View view) {
        int i = 2131361847;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.a(2131361847, view);
        if (appCompatTextView != null) {
            i = 2131362682;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.a(2131362682, view);
            if (appCompatImageView != null) {
                i = 2131363447;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.a(2131363447, view);
                if (appCompatTextView2 != null) {
                    i = 2131363532;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.a(2131363532, view);
                    if (appCompatTextView3 != null) {
                        return new TopBarBinding((ConstraintLayout) view, appCompatTextView, appCompatImageView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
