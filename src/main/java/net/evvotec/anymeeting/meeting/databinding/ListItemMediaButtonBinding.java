package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ListItemMediaButtonBinding implements ViewBinding {
    public final ImageView icon;
    public final ImageView rootView;

    /**
     * The root is itself an ImageView: the first argument is the root, the second is icon.
     */
    public ListItemMediaButtonBinding(ImageView imageView, ImageView imageView2) {
        this.rootView = imageView;
        this.icon = imageView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
