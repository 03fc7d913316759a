/*
 * Row of star ImageViews, one per point up to maxRating, in which the first rating stars are
 * selected. initAttributes reads the bounds, star drawable and padding from XML and builds the
 * stars. Touches map the finger's x position to a rating. setRating clamps the value to the
 * minimum and maximum, notifies the listener and refreshes the selected states.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import net.evvotec.sip.R;

public class RatingBar extends LinearLayout {
    public int itemPadding;
    public int minRating;
    public int maxRating;
    public int rating;
    public int starDrawableRes;
    public OnRatingChangedListener ratingChangedListener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // With no attributes, as from the one-argument constructor, no orientation is set, no
        // stars are built and every bound stays 0.
        if (attrs == null) return;

        setOrientation(HORIZONTAL);

        TypedArray ta = null;

        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyle, 0);
            starDrawableRes = ta.getResourceId(3, 0);
            itemPadding = ta.getDimensionPixelSize(4, 0);
            // Clamping keeps 0 <= minRating <= maxRating. Rating defaults to maxRating and is only
            // floored at 0 here, so a larger value selects every star until setRating clamps it.
            minRating = Math.max(0, ta.getInt(1, 0));
            maxRating = Math.max(minRating, ta.getInt(2, minRating));
            rating = Math.max(0, ta.getInt(0, maxRating));
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        removeAllViews();

        for (int i = 0; i < maxRating; i++) {
            final LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The star views get the bar's own attributes and style, so any ImageView attributes
            // in that XML apply to every star.
            final ImageView view = new ImageView(context, attrs, defStyle);
            view.setImageResource(starDrawableRes);
            view.setPadding(itemPadding, 0, itemPadding, 0);
            view.setSelected(i < getRating());
            addView(view, i, params);
            view.setTag(i);
        }
    }

    public int getRating() {
        return rating;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (getChildCount() > 0) {
            final float minLeft = getChildAt(0).getLeft();
            final float maxRight = getChildAt(getChildCount() - 1).getRight();
            if (motionEvent.getX() < minLeft) {
                setRating(0);
            } else if (motionEvent.getX() > maxRight) {
                setRating(maxRating);
            } else {
                // Example: stars spanning x 0 to 100 with maxRating 5 give a step of 20, and a
                // touch at x 45 gives ceil(2.25) = 3. A touch at the first star's left edge gives
                // 0, which setRating raises to minRating.
                final float step = (maxRight - minLeft) / maxRating;
                final int calculatedRating = (int) Math.ceil((motionEvent.getX() - minLeft) / step);
                setRating(calculatedRating);
            }
            // Every touch event is consumed while stars exist, so dragging keeps updating the
            // rating.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnRatingChangedListener(@Nullable OnRatingChangedListener ratingChangedListener) {
        this.ratingChangedListener = ratingChangedListener;
    }

    public void setRating(int rating) {
        this.rating = Math.min(Math.max(minRating, rating), maxRating);
        // The listener fires on every call, even when the clamped value is unchanged, and before
        // the stars are updated.
        if (ratingChangedListener != null) {
            ratingChangedListener.onRatingChanged(this.rating);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < getRating());
        }
        invalidate();
    }

    public interface OnRatingChangedListener {
        void onRatingChanged(int rating);
    }
}
