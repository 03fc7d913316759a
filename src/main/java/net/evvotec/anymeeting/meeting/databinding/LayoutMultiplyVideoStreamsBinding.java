package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMultiplyVideoStreamsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final EditText textInput;

    /**
     * The root comes last. The two ImageViews bind by position, the first to iconStart and the
     * second to iconEnd, and matching types hide a swap.
     */
    public LayoutMultiplyVideoStreamsBinding(EditText editText, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.iconStart = imageView;
        this.textInput = editText;
        this.iconEnd = imageView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
