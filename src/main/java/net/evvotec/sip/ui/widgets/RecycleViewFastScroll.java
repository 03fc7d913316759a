/*
 * Draws a fast-scroll track and thumb beside a RecyclerView and lets the user drag the thumb to
 * jump through the list. Nothing works until attachRecyclerView is called. Before then there is no
 * layout manager and no adapter, so drawing and every position method do nothing. The scroll
 * listener keeps scrollFraction up to date, and onDraw uses it to place the thumb. The view slides
 * in when the list is dragged and slides out one second after scrolling goes idle or the touch
 * ends, unless the thumb is still being dragged. savePosition and restoreScrollPosition share two
 * fields that hold a position counted from the end of the list.
 */
package net.evvotec.sip.ui.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.util.ContextUtils;
import net.evvotec.sip.ui.component.widgets.BarWidthEvaluator;
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;

public class RecycleViewFastScroll extends View {

    /**
     * True from an ACTION_DOWN on the thumb until ACTION_UP or ACTION_CANCEL; hideRunnable reads
     * it so the view stays up during a drag.
     */
    public boolean isDragging;
    /**
     * The state the show/hide animation is heading to. It is set before the animation ends, so
     * onAnimationEnd can tell whether a later call reversed it.
     */
    public boolean isShown;

    public int fullBarWidth;
    public int touchSize;
    public int animatedBarWidth;
    public int barHeight;
    /**
     * Half the full bar width. It serves as the sideways translation that hides the view and as
     * the narrow bar width when the thumb is not held; a 16 px bar gives 8.
     */
    public int hiddenOffset;

    /**
     * Scroll progress kept between 0 and 1; it sets both where the thumb is drawn and where it is
     * hit-tested.
     */
    public float scrollFraction = 0;

    public Paint barPaint;
    public Paint backgroundPaint;

    public int firstItemOffset = 0;
    /**
     * Saved as the item count minus the first visible position. Restoring uses the same distance
     * from the end, so the index moves by as many items as the count changed.
     */
    public int itemsAfterFirstVisible = 0;

    public RecyclerView recyclerView;

    public RecycleViewFastScroll(Context context) {
        super(context);
        init(context);
    }

    public RecycleViewFastScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecycleViewFastScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this. It reads sizes and theme colours, then starts the view in the
     * same hidden state a finished hide leaves: shifted right by hiddenOffset, GONE, with the
     * narrow bar width.
     */
    public final void init(Context context) {
        touchSize = context.getResources().getDimensionPixelSize(R.dimen.fast_scroll_touch_size);
        fullBarWidth = context.getResources().getDimensionPixelSize(R.dimen.fast_scroll_size);
        hiddenOffset = fullBarWidth / 2;
        animatedBarWidth = hiddenOffset;
        barHeight = context.getResources().getDimensionPixelSize(R.dimen.fast_scroll_height);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextUtils.resolveThemeColor(context, R.attr.uiBgDisabled));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextUtils.resolveThemeColor(context, R.attr.uiPrimaryMain));

        isShown = false;
        setTranslationX(hiddenOffset);
        setVisibility(GONE);
    }

    public final void attachRecyclerView(ExtendedRecycleView recyclerView) {
        this.recyclerView = recyclerView;
        // Turns off the RecyclerView's own vertical scrollbar so only this bar shows.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        setViewShown(true);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A hide is scheduled for one second after scrolling stops. Any later
                        // setViewShown call removes it first.
                        postDelayed(hideRunnable, 1000);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The scrollable distance is the content height minus the visible height. With
                // range 5000 and height 1000 that is 4000, so an offset of 1000 gives 0.25. When
                // the content fits, the range is 0 and the fraction is forced to 0, which avoids
                // dividing by zero.
                float range = recyclerView.computeVerticalScrollRange() - recyclerView.getMeasuredHeight();
                float fraction = range != 0 ? recyclerView.computeVerticalScrollOffset() / range : 0;
                scrollFraction = Math.max(Math.min(fraction, 1), 0);
                // While hidden the view is GONE, so it is repainted only when shown.
                if (isShown) {
                    postInvalidate();
                }
            }
        });
        postInvalidate();
    }

    // Hides the scroller unless the user is still dragging it
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDragging) {
                setViewShown(false);
            }
        }
    };

    /**
     * Pending hides are removed first, so a show cancels a scheduled hide. The view only animates
     * when the state actually changes. VISIBLE is set before sliding in so the motion can be seen.
     * GONE is set only after sliding out, and only if no show came in during the animation.
     */
    private void setViewShown(boolean shown) {
        removeCallbacks(hideRunnable);
        if(shown != isShown) {
            isShown = shown;
            if(shown) {
                setVisibility(View.VISIBLE);
            }
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, shown ? 0 : hiddenOffset);
            anim.setInterpolator(new LinearOutSlowInInterpolator());
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(!isShown) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}
            });
            anim.start();
        }
    }

    /**
     * Runs from the current width to the full or narrow width over 200 ms. Changes reach the view
     * only through BarWidthEvaluator, which is given this view; no update listener is added here.
     */
    public final void animateBarWidth(boolean growing) {
        ValueAnimator va = ValueAnimator.ofObject(new BarWidthEvaluator(this), animatedBarWidth , growing ? fullBarWidth : hiddenOffset);
        va.setDuration(200);
        va.start();
    }

    // Scrolls back to the position stored by savePosition, counted from the end of the list
    public final void restoreScrollPosition() {
        LinearLayoutManager lm = getLayoutManager();
        if(lm != null) {
            if(itemsAfterFirstVisible > 0) {
                // With 30 saved and 110 items now in the list, this scrolls to position 80 at the
                // saved pixel offset.
                lm.scrollToPositionWithOffset(lm.getItemCount() - itemsAfterFirstVisible, firstItemOffset);
            } else {
                resetPosition();
            }
        }
    }

    /**
     * Records the first visible item as a count from the end of the list, plus its pixel offset,
     * for restoreScrollPosition to use.
     */
    public final void savePosition(boolean forceCurrentSave) {
        LinearLayoutManager lm = getLayoutManager();
        if(lm != null) {
            // Unless forced, the position is saved only when these conditions on the first visible and first completely visible positions hold.
            // Every path that doesn't save clears itemsAfterFirstVisible, which makes
            // restoreScrollPosition fall back to resetPosition.
            if(forceCurrentSave || (lm.findFirstVisibleItemPosition() > 0 && lm.findFirstCompletelyVisibleItemPosition() != 0)) {
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                View firstVisibleView = lm.findViewByPosition(firstVisibleItemPosition);
                if (firstVisibleView != null) {
                    // With 100 items and first visible position 70, this stores 30.
                    itemsAfterFirstVisible = lm.getItemCount() - firstVisibleItemPosition;
                    LinearLayoutManager llm = getLayoutManager();
                    boolean isStackFromEnd = llm != null && llm.getStackFromEnd();
                    // When stackFromEnd is set, the offset is the gap from the view's bottom to the list
                    // bottom. With height 1000 and bottom 950, that gives 50.
                    firstItemOffset = isStackFromEnd ? recyclerView.getMeasuredHeight() - firstVisibleView.getBottom() : firstVisibleView.getTop();
                    return;
                }
            }
        }
        // Reached when there is no layout manager, when the conditions fail, or when the first
        // visible view is not laid out.
        itemsAfterFirstVisible = 0;
    }

    /**
     * Jumps to the top and clears the saved position. Does nothing without a LinearLayoutManager.
     */
    public final void resetPosition() {
        LinearLayoutManager lm = getLayoutManager();
        if(lm != null) {
            itemsAfterFirstVisible = 0;
            lm.scrollToPositionWithOffset(0, 0);
        }
    }

    public int getAnimatedBarWidth() {
        return animatedBarWidth;
    }

    public void setAnimatedBarWidth(int animatedBarWidth) {
        this.animatedBarWidth = animatedBarWidth;
        // Repaints so onDraw picks up the new width.
        postInvalidate();
    }

    /**
     * Returns 0 without a RecyclerView or adapter, and onDraw then draws nothing.
     */
    private int getElementsSize() {
        if (recyclerView != null && recyclerView.getAdapter() != null)
            return recyclerView.getAdapter().getItemCount();
        else
            return 0;
    }

    /**
     * Returns null unless a RecyclerView is attached and its manager is a LinearLayoutManager or a
     * subclass of it. All position methods then do nothing.
     */
    private LinearLayoutManager getLayoutManager() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    // Scrolls only when the position is outside the visible range
    public final void scrollToPosition(int position, boolean smooth){
        LinearLayoutManager lm = getLayoutManager();
        if(lm != null) {
            // Only fully visible items count, so a partly visible target still scrolls. When no
            // item is fully visible, both ends are NO_POSITION (-1), and any non-negative position
            // scrolls.
            int first = lm.findFirstCompletelyVisibleItemPosition();
            int last = lm.findLastCompletelyVisibleItemPosition();
            if (position < first || last < position) {
                if(smooth) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    // The non-smooth path puts the item flush with the top, at offset 0.
                    lm.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list or a missing adapter draws nothing, not even the track.
        boolean drawBar = getElementsSize() > 0;
        if(drawBar) {
            int w = getWidth();
            int h = getHeight();
            int actualWidth = getAnimatedBarWidth();
            // The track fills the full height at the right edge, using the current animated width.
            canvas.drawRect(w - actualWidth, 0, w, h, backgroundPaint);
            // The thumb top runs from 0 to h minus barHeight. With h 1000, barHeight 100 and
            // fraction 0.5, the thumb spans 450 to 550.
            float fromTop = (h - barHeight) * scrollFraction;
            canvas.drawRect(w - actualWidth, fromTop, w, fromTop + barHeight, barPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if(ev == null) return false;
        boolean ret = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                float y = ev.getY();
                // The hit test removes the translation from x, then needs x inside the rightmost
                // touchSize pixels and y strictly inside the thumb's current span. With width 40
                // and touchSize 30, the adjusted x must lie between 10 and 40.
                boolean isTouchingBar = recyclerView != null && (x - getTranslationX()) > getMeasuredWidth() - touchSize
                        && (x - getTranslationX()) < getMeasuredWidth()
                        && y > ((getMeasuredHeight() - barHeight) * scrollFraction)
                        && y < ((getMeasuredHeight() - barHeight) * scrollFraction ) + barHeight;

                // A down event that misses the thumb returns false, so Android sends no further
                // events of that gesture here. ACTION_MOVE is therefore handled only during a
                // thumb drag.
                if(isTouchingBar) {
                    ret = isDragging = true;
                    setViewShown(true);
                    animateBarWidth(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY();
                // Finger height maps straight to an adapter position, reversed when stackFromEnd is set.
                // With 200 items and y 300 of 1000, that is position 60.
                float fraction = dy / getMeasuredHeight();
                LinearLayoutManager llm = getLayoutManager();
                if(llm != null && llm.getStackFromEnd()) {
                    fraction = 1.0f - fraction;
                }
                if(recyclerView != null && recyclerView.getAdapter() != null) {
                    int position = (int) (recyclerView.getAdapter().getItemCount() * Math.max(Math.min(fraction, 1), 0));
                    // Jumps without animation, using the RecyclerView's own scrollToPosition.
                    recyclerView.scrollToPosition(position);
                }
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the drag flag so the delayed hide can go ahead, and shrinks the bar back
                // to the narrow width.
                isDragging = false;
                postDelayed(hideRunnable, 1000);
                animateBarWidth(false);
                ret = true;
                break;
        }

        return ret;
    }
}
