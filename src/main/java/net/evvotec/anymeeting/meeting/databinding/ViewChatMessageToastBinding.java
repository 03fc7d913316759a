package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewChatMessageToastBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * getRoot returns the ConstraintLayout passed last, not any of the four child views passed
     * before it.
     */
    public ViewChatMessageToastBinding(ImageView imageView, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
