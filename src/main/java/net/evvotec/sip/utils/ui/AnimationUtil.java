/*
 * View animation helpers built on ViewPropertyAnimator and fragment transitions. slideView works
 * out how far a view must travel, fades it with fadeAlpha and passes the distance to animateSlide.
 * animateSlide picks the axis and sign from the gravity and delegates to animateTranslationX or
 * animateTranslationY. Those helpers set the start value directly, animate to the target over 250
 * ms with the shared interpolator, and attach the listener to the last animator only, so it fires
 * once per batch. The remaining methods set up fragment transitions and scale-up activity options.
 */
package net.evvotec.sip.utils.ui;

import android.animation.Animator;
import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

import net.evvotec.sip.ui.BaseActivity;

public class AnimationUtil {
    /**
     * One interpolator instance is reused by the fade and translation helpers.
     */
    public static final AccelerateDecelerateInterpolator DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Empty adapter, so callers override only start or end; cancel and repeat are final no-ops.
     */
    public static class AnimListener implements Animator.AnimatorListener {
        public void onAnimationEnd(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }

        public final void onAnimationCancel(Animator animator) {
        }

        public final void onAnimationRepeat(Animator animator) {
        }
    }

    public static void fadeAlpha(View view, boolean fadeIn) {
        if (view != null) {
            ArrayList arrayList = new ArrayList();
            for (View target : new View[]{view}) {
                // The start alpha is forced to the opposite of the target, so a fade always runs
                // the full range whatever the current alpha is.
                target.setAlpha(!fadeIn ? 1.0f : 0.0f);
                ViewPropertyAnimator alpha = target.animate().alpha(fadeIn ? 1.0f : 0.0f);
                alpha.setStartDelay(0L);
                alpha.setDuration(250L).setInterpolator(DECELERATE_INTERPOLATOR);
                arrayList.add(alpha);
            }
            ((ViewPropertyAnimator) arrayList.get(arrayList.size() - 1)).setListener(null);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ViewPropertyAnimator) it.next()).start();
            }
        }
    }

    public static void applyTransitions(Context context, Fragment fragment, Fragment otherFragment) {
        // Each call inflates fresh transition objects, so separate calls never share one; within a
        // call, enterTransition and exitTransition each fill several slots.
        Transition noTransition = TransitionInflater.from(context).inflateTransition(17760256);
        Transition enterTransition = TransitionInflater.from(context).inflateTransition(2132213761);
        Transition exitTransition = TransitionInflater.from(context).inflateTransition(2132213762);
        // Going forward, fragment leaves with exitTransition and otherFragment arrives with
        // enterTransition; going back, both reenter with enterTransition and return with
        // exitTransition.
        fragment.setExitTransition(exitTransition);
        otherFragment.setEnterTransition(enterTransition);
        fragment.setEnterTransition(noTransition);
        otherFragment.setExitTransition(noTransition);
        otherFragment.setReenterTransition(enterTransition);
        otherFragment.setReturnTransition(exitTransition);
        fragment.setReenterTransition(enterTransition);
        fragment.setReturnTransition(exitTransition);
    }

    public static void makeActivityOptions(Context context, View view) {
        // Any other kind of context is ignored and no options are built.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            // The centre uses the measured size, so an unmeasured view anchors at its top-left.
            // For example, height 40 gives 20, with the float result truncated to int.
            int y = (int) (((float) view.getMeasuredHeight()) / 2.0f);
            // A start size of 0 by 0 makes the new window grow from a point at the view's centre.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, (int) (((float) view.getMeasuredWidth()) / 2.0f), y, 0, 0);
            baseActivity.activityOptions = options.toBundle();
        }
    }

    /**
     * TOP or BOTTOM slides by the height plus vertical margins, and any other gravity slides by
     * the measured width. Showing runs from that distance to 0, and hiding runs from 0 to it, then
     * sets the view GONE at the end. For example, hiding with BOTTOM, height 50 and margins 5 and
     * 5 moves translationY from 0 to 60.
     */
    public static void slideView(final View view, int gravity, boolean show) {
        int distance;
        if (show) {
            view.setVisibility(View.VISIBLE);
            fadeAlpha(view, true);
            Integer num = null;
            if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                num = Integer.valueOf(getHeightWithMargins(view));
            } else {
                int measuredWidth = view.getMeasuredWidth();
                // An unmeasured view is measured here so that the slide distance is not zero.
                if (measuredWidth <= 0) {
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(-2, 0);
                    view.measure(makeMeasureSpec, makeMeasureSpec);
                    measuredWidth = view.getMeasuredWidth();
                }
                num = Integer.valueOf(measuredWidth);
            }
            animateSlide(view, gravity, num.intValue(), 0.0f, null);
            return;
        }
        // The view is made visible even when hiding, so the hide animation shows if the view was
        // GONE; the end listener sets GONE again.
        view.setVisibility(View.VISIBLE);
        fadeAlpha(view, false);
        AnimListener hideListener = new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        };
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            distance = getHeightWithMargins(view);
        } else {
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth <= 0) {
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(-2, 0);
                view.measure(makeMeasureSpec, makeMeasureSpec);
                distance = view.getMeasuredWidth();
            } else {
                distance = measuredWidth;
            }
        }
        animateSlide(view, gravity, 0.0f, (float) distance, hideListener);
    }

    /**
     * START/LEFT and TOP negate the offsets, while END/RIGHT and BOTTOM keep them; for example,
     * LEFT show with width 80 runs from -80 to 0. Gravity is compared by equality, so combined
     * flags such as TOP|START match no branch and nothing animates.
     */
    public static void animateSlide(View view, int gravity, float from, float to, AnimListener animListener) {
        // The horizontal branches check for null here, while the vertical ones rely on the null
        // check inside animateTranslationY.
        if (gravity == Gravity.START || gravity == Gravity.LEFT) {
            if (view != null) {
                animateTranslationX(new View[]{view}, Float.valueOf(-from), -to, animListener);
            }
        } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            if (view != null) {
                animateTranslationX(new View[]{view}, Float.valueOf(from), to, animListener);
            }
        } else if (gravity == Gravity.TOP) {
            animateTranslationY(view, -from, -to, 0, animListener);
        } else if (gravity == Gravity.BOTTOM) {
            animateTranslationY(view, from, to, 0, animListener);
        }
    }

    /**
     * Every array entry must be non-null; an empty array makes the lookup of the last animator
     * throw IndexOutOfBoundsException.
     */
    public static void animateTranslationX(View[] views, Float from, float to, AnimListener animListener) {
        ArrayList arrayList = new ArrayList();
        for (View target : views) {
            // Jumping straight to the start value makes the slide begin at from, even if the view
            // was elsewhere.
            target.setTranslationX(from.floatValue());
            ViewPropertyAnimator translationX = target.animate().translationX(to);
            translationX.setStartDelay(0L);
            translationX.setDuration(250L).setInterpolator(DECELERATE_INTERPOLATOR);
            arrayList.add(translationX);
        }
        ((ViewPropertyAnimator) arrayList.get(arrayList.size() - 1)).setListener(animListener);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ViewPropertyAnimator) it.next()).start();
        }
    }

    public static void animateTranslationY(View view, Float from, float to, long delay, Animator.AnimatorListener animatorListener) {
        if (view != null) {
            ArrayList arrayList = new ArrayList();
            for (View target : new View[]{view}) {
                target.setTranslationY(from.floatValue());
                ViewPropertyAnimator translationY = target.animate().translationY(to);
                translationY.setStartDelay(delay <= 0 ? 0L : delay);
                translationY.setDuration(250L).setInterpolator(DECELERATE_INTERPOLATOR);
                arrayList.add(translationY);
            }
            ((ViewPropertyAnimator) arrayList.get(arrayList.size() - 1)).setListener(animatorListener);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ViewPropertyAnimator) it.next()).start();
            }
        }
    }

    /**
     * Measures an unmeasured view, then adds the top and bottom margins only when the layout
     * params carry margins. For example, a measured height of 40 with margins 8 and 4 gives 52;
     * without margin params it gives 40.
     */
    public static int getHeightWithMargins(View view) {
        int measuredHeight = view.getMeasuredHeight();
        if (measuredHeight <= 0) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(-2, 0);
            view.measure(makeMeasureSpec, makeMeasureSpec);
            measuredHeight = view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            measuredHeight += marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
        }
        return measuredHeight;
    }
}
