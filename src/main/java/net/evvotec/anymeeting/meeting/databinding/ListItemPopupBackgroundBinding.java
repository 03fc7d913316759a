package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.WrappedTextView;

public final class ListItemPopupBackgroundBinding implements ViewBinding {
    public final ImageView iconImage;
    public final WrappedTextView labelText;
    public final LinearLayoutCompat rootView;

    /**
     * The root is a LinearLayoutCompat holding iconImage and labelText. Arguments follow that
     * order with the root first, and getRoot returns the root.
     */
    public ListItemPopupBackgroundBinding(LinearLayoutCompat linearLayoutCompat, ImageView imageView, WrappedTextView wrappedTextView) {
        this.rootView = linearLayoutCompat;
        this.iconImage = imageView;
        this.labelText = wrappedTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
