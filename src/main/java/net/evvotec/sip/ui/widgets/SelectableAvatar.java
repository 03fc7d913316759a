/*
 * Image view that shows a fixed default drawable while activated and the assigned image in every
 * other state, with an optional flip animation when the state changes. setImageDrawable wraps each
 * image in a state-list drawable keyed on the activated state. animateOnNextChange arms a one-shot
 * flag. The next setActivated call that really changes the state starts the to-middle animation
 * instead of setting the state, and AvatarFlipListener is handed this view. deactivateAnimation
 * and setActivatedImmediately are package-visible for that listener.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.serverdata.ringscape.R;
import net.evvotec.sip.AppStyleables;

public class SelectableAvatar extends AppCompatImageView {
    /**
     * State key under which the default drawable is registered.
     */
    private static final int[] ACTIVATED_STATE = {android.R.attr.state_activated};
    /**
     * Read from styled attribute index 0; null when the view is created without attributes.
     */
    private Drawable defaultDrawable;
    private Animation activateAnimation;
    Animation deactivateAnimation;
    /**
     * Set by animateOnNextChange and cleared at the end of every setActivated call.
     */
    private boolean animationPending;

    public SelectableAvatar(Context context) {
        super(context);
        init(context, (AttributeSet) null);
    }

    // Lets the flip animation listener apply the state without restarting the animation.
    void setActivatedImmediately(boolean activated) {
        super.setActivated(activated);
    }

    public void animateOnNextChange() {
        this.animationPending = true;
    }

    @Override
    public void clearAnimation() {
        // Also cancels both flip animations, so setActivated never starts a change while an
        // earlier flip is still running.
        super.clearAnimation();
        Animation animation = this.activateAnimation;
        if (animation != null) {
            animation.cancel();
        }

        animation = this.deactivateAnimation;
        if (animation != null) {
            animation.cancel();
        }

    }

    @Override
    public void setActivated(boolean activated) {
        this.clearAnimation();
        // Animates only when armed and the state actually differs. In that branch the activated
        // state is not set here.
        if (this.animationPending && activated != this.isActivated()) {
            // Both animations are loaded together on first use, so checking one of them is enough.
            if (this.activateAnimation == null) {
                this.deactivateAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.from_middle);
                this.activateAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.to_middle);
                this.activateAnimation.setAnimationListener(new AvatarFlipListener(this));
            }

            this.startAnimation(this.activateAnimation);
        } else {
            super.setActivated(activated);
        }

        // The flag is consumed even when no animation ran, so each arm applies to exactly one
        // call.
        this.animationPending = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Each call builds a new wrapper: defaultDrawable for the activated state and the given
        // drawable for every other state.
        AvatarStateDrawable avatarStateDrawable = new AvatarStateDrawable();
        avatarStateDrawable.setStateDrawables(this.defaultDrawable, drawable);
        super.setImageDrawable(avatarStateDrawable);
    }

    public SelectableAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectableAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, AppStyleables.SELECTABLE_AVATAR);
                defaultDrawable = typedArray.getDrawable(0);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    private static class AvatarStateDrawable extends StateListDrawable {
        /**
         * Holds the two child drawables weakly so setBounds can pass its bounds on to them.
         */
        private List<WeakReference<Drawable>> drawables;

        AvatarStateDrawable() {
            this.drawables = new ArrayList<>(2);
        }

        void setStateDrawables(Drawable activeDrawable, Drawable inactiveDrawable) {
            this.drawables.clear();
            // The activated entry must be added before the wildcard. StateListDrawable uses the
            // first entry that matches, and the wildcard matches every state.
            int[] states = ACTIVATED_STATE;
            this.drawables.add(new WeakReference<>(activeDrawable));
            this.addState(states, activeDrawable);
            states = StateSet.WILD_CARD;
            this.drawables.add(new WeakReference<>(inactiveDrawable));
            this.addState(states, inactiveDrawable);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // Both children get the same bounds, so the one not currently shown is already sized
            // when the state flips.
            super.setBounds(left, top, right, bottom);
            for (WeakReference<Drawable> ref : this.drawables) {
                Drawable drawable = ref.get();
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                }
            }

        }
    }
}
