package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Groups the FrameLayout root with an ImageView and a Lottie animation view; the constructor
 * stores all three as given, without null checks.
 */
public final class ViewDrivingButtonBinding implements ViewBinding {
    public final LottieAnimationView animation;
    public final ImageView image;
    public final FrameLayout root;

    public ViewDrivingButtonBinding(FrameLayout frameLayout, ImageView imageView, LottieAnimationView lottieAnimationView) {
        this.root = frameLayout;
        this.image = imageView;
        this.animation = lottieAnimationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
