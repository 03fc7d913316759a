/*
 * Binds the lock-await layout: a LinearLayout root holding a title, an image, a message, a Lottie
 * animation and a footer. bind finds each by id in that order. It either builds the binding or
 * throws a NullPointerException naming the first id it could not find, and both inflate methods
 * route through it.
 */
package net.evvotec.anymeeting.join.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.join.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentLockAwaitBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView titleView;
    public final ImageView imageView;
    public final TextView messageView;
    public final LottieAnimationView lottieAnimation;

    public final TextView footerView;

    /**
     * Performs no checks, so callers other than bind must supply non-null views themselves.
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

    public static FragmentLockAwaitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, parent only supplies layout params and may be null.
     */
    public static FragmentLockAwaitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lock_await, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentLockAwaitBinding bind(View rootView) {
        int id;
        // Every failed lookup jumps past the return to the throw, so the constructor only ever
        // sees non-null views.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }
            // Last lookup; if only footerView is missing, id still holds its value when the block
            // is left.
            id = R.id.footerView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            return new FragmentLockAwaitBinding((LinearLayout) rootView, titleView, imageView, messageView, lottieAnimation, footerView);
        }
        // The name is read from rootView's resources, so the id must exist there or
        // getResourceName throws its own NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
