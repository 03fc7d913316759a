package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * List item binding with a ConstraintLayout root.
 */
public final class CallerIdListItemBinding implements ViewBinding {

    public final ImageView avatarView;

    public final LinearLayout contentLayout;

    public final TextView nameView;

    public final ConstraintLayout rootView;

    public final TextView numberView;

    /**
     * The first TextView argument becomes nameView and the second numberView. The order matters
     * because both have the same type.
     */
    public CallerIdListItemBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.contentLayout = linearLayout;
        this.nameView = textView;
        this.numberView = textView2;
        this.avatarView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
