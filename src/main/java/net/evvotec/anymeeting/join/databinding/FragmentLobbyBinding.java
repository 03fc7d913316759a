package net.evvotec.anymeeting.join.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the lobby screen's views, all final and fixed when the binding is constructed.
 */
public final class FragmentLobbyBinding implements ViewBinding {
    public final LinearLayout root;

    public final LottieAnimationView lottieAnimation;
    public final LottieAnimationView secondLottieAnimation;

    public final TextView titleView;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * Parameters are matched by position. The two LottieAnimationView and three TextView arguments
     * share types, so a reordered call compiles yet binds each field to the wrong view.
     */
    public FragmentLobbyBinding(LinearLayout root, LottieAnimationView lottieAnimation,
            LottieAnimationView secondLottieAnimation,
            TextView titleView, Button actionButton,
            ConstraintLayout contentLayout, FrameLayout frameLayout,
            TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.lottieAnimation = lottieAnimation;
        this.secondLottieAnimation = secondLottieAnimation;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
