package net.evvotec.anymeeting.join.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the lock-await screen; every field is final and assigned only by the constructor.
 */
public final class FragmentLockAwaitBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView titleView;
    public final ImageView imageView;
    public final TextView messageView;
    public final LottieAnimationView lottieAnimation;

    public final TextView footerView;

    /**
     * titleView, messageView and footerView are all TextView, so argument order is the only thing
     * tying each view to its field.
     */
    public FragmentLockAwaitBinding(LinearLayout root, TextView titleView, ImageView imageView,
                                    TextView messageView,
                                    LottieAnimationView lottieAnimation, TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.messageView = messageView;
        this.lottieAnimation = lottieAnimation;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
