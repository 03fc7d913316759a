/*
 * Scroll view that keeps a linked view, found by id in its parent or set directly, behind the top
 * of its content. The top padding is set to that view's measured height, and the view slides up at
 * half the scroll speed. Down and up touches that land on the uncovered padding area are left
 * unhandled.
 */
package net.evvotec.sip.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import net.evvotec.wearsip.R;

public class ParallaxScrollView extends ScrollView {

    private View mParallaxView;
    private int mParallaxViewId;

    public ParallaxScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Lets content scroll up over the padding area instead of being clipped at it.
        setClipToPadding(false);
        if (!isInEditMode()) {
            TypedArray array = null;
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.ParallaxScrollView);
                mParallaxViewId = array.getResourceId(0, 0);
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
        }
    }

    /**
     * Looks the view up in the parent on first use and caches it; returns null while the id is
     * unset and nothing was set directly, or while there is no parent yet.
     */
    private View getParallaxView() {
        if (mParallaxView == null && mParallaxViewId != 0 && getParent() != null) {
            mParallaxView = ((ViewGroup) getParent()).findViewById(mParallaxViewId);
        }
        return mParallaxView;
    }

    public void setParallaxView(View parallaxView) {
        mParallaxView = parallaxView;
        measureTopPadding();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTopPadding();
    }

    private void measureTopPadding() {
        if (isInEditMode()) {
            // Fixed placeholder padding of 100 px for the layout editor.
            setPadding(getPaddingLeft(), 100, getPaddingRight(), getPaddingBottom());
        } else {
            View parallax = getParallaxView();
            // Skipped until the linked view has been measured, so an unmeasured zero height never
            // removes the padding.
            if (parallax != null && parallax.getMeasuredHeight() > 0) {
                setPadding(getPaddingLeft(), parallax.getMeasuredHeight(), getPaddingRight(), getPaddingBottom());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View parallax = getParallaxView();
        if (parallax != null) {
            // Half-speed upward shift; the min with 0 keeps the view from moving down on a
            // negative scroll, and t 200 gives -100.
            parallax.setTranslationY(Math.min(0.0f, -t / 2.0f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getPaddingTop() - getScrollY() is where content begins on screen; with padding 150 and
        // scroll 50, downs and ups above y 100 are reported as not handled.
        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN)
                && ev.getY() < getPaddingTop() - getScrollY()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
