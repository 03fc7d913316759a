package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSearchToolbarBinding implements ViewBinding {
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final ConstraintLayout rootView;
    public final EditText searchInput;

    /**
     * The EditText comes first and the root last. The first ImageView becomes iconStart and the
     * second iconEnd, so callers must keep that order.
     */
    public LayoutSearchToolbarBinding(EditText editText, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.searchInput = editText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
