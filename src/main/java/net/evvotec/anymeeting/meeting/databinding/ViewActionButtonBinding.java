package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewActionButtonBinding implements ViewBinding {
    public final TextView labelText;
    public final ProgressBar progressBar;
    public final FrameLayout rootView;

    /**
     * Frame root first, then progressBar, then labelText. ViewAnnotationButtonBinding uses a
     * different order, with its icon before the progress bar.
     */
    public ViewActionButtonBinding(FrameLayout frameLayout, ProgressBar progressBar2, TextView textView) {
        this.rootView = frameLayout;
        this.progressBar = progressBar2;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
