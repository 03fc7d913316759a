/*
 * ViewPager whose height follows its tallest visible page and which can remove a page with an
 * animation. animateOutAndRemove looks up the page views through getFragmentView and slides a
 * neighbouring page over the departing one while that page shrinks to nothing. When the shrink
 * finishes it calls removeItem and then the listener. removeItem acts only when the adapter
 * implements ModifiableAdapter and otherwise does nothing. Pages are expected to be Fragments,
 * because getFragmentView casts each instantiated item to Fragment.
 */
package net.evvotec.sip.ui.widgets;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.evvotec.sip.ui.fragments.PageTransitionListener;

public class AnimatedViewPager extends ViewPager
{
    public static final int DEFAULT_POSITION = 0;

    public interface AnimationListener
    {
        void onAnimationComplete();
    }

    /**
     * Adapters must implement this for removeItem to have any effect.
     */
    public interface ModifiableAdapter
    {
        void remove(int position);
    }

    public AnimatedViewPager(Context context)
    {
        super(context);
    }

    public AnimatedViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The adapter is detached before removal and attached again afterwards so the pager rebuilds
     * its pages from the changed data. The old index is then restored without animation. Example:
     * with item 3 showing, removing item 1 leaves index 3 selected, which now shows what used to
     * be item 4.
     */
    public final void removeItem(int position)
    {
        PagerAdapter pagerAdapter = getAdapter();

        if (pagerAdapter instanceof ModifiableAdapter)
        {
            ModifiableAdapter adapter = (ModifiableAdapter) pagerAdapter;
            int previousItem = getCurrentItem();

            setAdapter(null);
            adapter.remove(position);
            setAdapter(pagerAdapter);
            setCurrentItem(previousItem, false);
        }
    }

    /**
     * Each child that is not GONE is measured at the pager's exact width with unbounded height,
     * and the largest height becomes the pager's height. Height is 0 when there are no visible
     * children.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);

            if (view != null)
            {
                if (view.getVisibility() == GONE)
                {
                    continue;
                }

                // In UNSPECIFIED mode the size part of a measure spec is ignored, so the
                // WRAP_CONTENT value here only fills the slot.
                view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));

                int measuredHeight = view.getMeasuredHeight();

                if (measuredHeight > maxHeight) maxHeight = measuredHeight;
            }
        }

        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    /**
     * Returns null for a missing or empty adapter and for any position outside 0..count-1, so
     * asking for position-1 or position+1 at the ends yields null. It can also return null when
     * the fragment's view has not been created yet.
     */
    public final View getFragmentView(int position)
    {
        PagerAdapter pagerAdapter = getAdapter();

        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && position < pagerAdapter.getCount() && position >= 0)
        {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(this, position);
            return fragment.getView();
        }
        return null;
    }

    /**
     * Removal and the listener call are tied to the end of the shrink animation, not the slide, so
     * both happen once after the 250 ms animation.
     */
    public final void animateOutAndRemove(final int position, final PageTransitionListener listener)
    {

        final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                removeItem(position);
                if (listener != null)
                {
                    listener.onAnimationComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        };

        View animatingView = getFragmentView(position);
        if (animatingView != null)
        {
            View nextView = getFragmentView(position + 1);
            View prevView = getFragmentView(position - 1);
            TimeInterpolator interpolator = new LinearInterpolator();
            ArrayList<ViewPropertyAnimator> animators = new ArrayList<>();

            if (nextView != null)
            {
                nextView.bringToFront();
                // The translation moves the next page's left edge onto the removed page's left
                // edge. Example: removed page at left 1080 and next page at 2160 gives -1080.
                animators.add(nextView.animate().translationX(animatingView.getLeft() - nextView.getLeft()).setDuration(250).setInterpolator(interpolator));
            }
            else if (prevView != null)
            {
                prevView.bringToFront();
                animators.add(prevView.animate().translationX(animatingView.getRight() - prevView.getRight()).setDuration(250).setInterpolator(interpolator));
            }

            // Only this animator carries the listener, so removal runs once even when a neighbour
            // is sliding as well.
            animators.add(animatingView.animate().scaleX(0).scaleY(0).setListener(animatorListener).setDuration(250).setInterpolator(interpolator).setStartDelay(5));

            for (ViewPropertyAnimator animator : animators)
            {
                animator.start();
            }
        }
        else
        {
            // With no view to animate, the page is removed and the listener called right away; the
            // unused animator argument is null.
            animatorListener.onAnimationEnd(null);
        }
    }
}
