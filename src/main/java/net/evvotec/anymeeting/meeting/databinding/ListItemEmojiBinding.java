package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ListItemEmojiBinding implements ViewBinding {
    public final ImageView emojiImage;
    public final LinearLayout rootView;

    /**
     * A root LinearLayout wraps a single emoji ImageView; getRoot returns the root, not the image.
     */
    public ListItemEmojiBinding(LinearLayout linearLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.emojiImage = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
