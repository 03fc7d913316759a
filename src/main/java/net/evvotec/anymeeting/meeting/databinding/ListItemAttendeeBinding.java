package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemAttendeeBinding implements ViewBinding {
    public final ImageView avatar;
    public final ImageView handIcon;
    public final ImageButton moreButton;
    public final ImageView muteIcon;
    public final TextView nameText;
    public final ImageView pinIcon;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final ImageView statusIcon;
    public final ImageView videoIcon;

    /**
     * Six ImageViews bind by position: avatar, muteIcon, videoIcon, then handIcon after nameText,
     * then pinIcon and statusIcon after the progress bar and more button. A misordered call
     * compiles and puts icons in the wrong slots.
     */
    public ListItemAttendeeBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ImageView imageView4, ProgressBar progressBar, ImageButton imageButton, ImageView imageView5, ImageView imageView6) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.muteIcon = imageView2;
        this.videoIcon = imageView3;
        this.nameText = textView;
        this.handIcon = imageView4;
        this.progressBar = progressBar;
        this.moreButton = imageButton;
        this.pinIcon = imageView5;
        this.statusIcon = imageView6;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
