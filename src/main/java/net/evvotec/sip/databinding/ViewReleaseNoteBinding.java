package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewReleaseNoteBinding implements ViewBinding {
    public final TextView description;
    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    /**
     * The root ConstraintLayout is the last argument here. The icon comes first, then title and
     * description as text views.
     */
    public ViewReleaseNoteBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.description = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
