/*
 * Holds typed references to the eight views of the lobby layout, two of them Lottie animation
 * views. inflate builds the view tree and passes it to bind. bind looks the views up in
 * declaration order, stops at the first absent one, and reports that id in a NullPointerException.
 * The root is cast to LinearLayout, so the layout must use one at its top.
 */
package net.evvotec.anymeeting.join.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.join.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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
     * Keeps its arguments unchecked; bind is the path that ensures none is null.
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

    public static FragmentLobbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent for layout params but never attaches, so parent may be null only
     * while attachToParent is false.
     */
    public static FragmentLobbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lobby, parent, false);
        if (attachToParent) {
            // Attaching before bind means a failed bind leaves the view inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentLobbyBinding bind(View rootView) {
        // Tracks the id under lookup so the throw after the block can name it.
        int id;
        missingId: {
            // Lookups run in constructor order, so when several views are missing only the
            // earliest is reported: with titleView and thirdTextView both absent, the message
            // names titleView.
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.secondLottieAnimation;
            LottieAnimationView secondLottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (secondLottieAnimation == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }
            id = R.id.thirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }
            // Reached only when all eight lookups are non-null; any root type other than
            // LinearLayout fails the cast with ClassCastException.
            return new FragmentLobbyBinding((LinearLayout) rootView, lottieAnimation, secondLottieAnimation, titleView, actionButton, contentLayout, frameLayout, secondTextView, thirdTextView);
        }
        // Builds the message from the id left by the step that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
