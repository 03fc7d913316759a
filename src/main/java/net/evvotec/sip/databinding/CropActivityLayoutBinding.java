package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.avito.android.krop.KropView;

/**
 * Holds the crop screen's views. The root is a FrameLayout, and the crop widget is a KropView.
 */
public final class CropActivityLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView rotateLeftImage;
    @NonNull
    public final ImageView rotateRightImage;
    @NonNull
    public final KropView cropView;

    /**
     * The three ImageViews are assigned by position: back, then rotate-left, then rotate-right.
     * Swapping arguments at a call site still compiles but rewires the buttons.
     */
    public CropActivityLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull KropView kropView) {
        this.rootLayout = rootLayout;
        this.backImage = imageView;
        this.rotateLeftImage = imageView2;
        this.rotateRightImage = imageView3;
        this.cropView = kropView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
