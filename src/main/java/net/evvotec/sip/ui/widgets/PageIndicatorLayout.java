/*
 * Shows a horizontal row of dots, one per page, with the current page's dot selected. createDots
 * rebuilds all dots and resets the current page to 0, and setCurrentPageNumber moves the selected
 * state from the old dot to the new one. Each dot is an IndicatorViewDot that paints a circle with
 * one of its two paints, depending on whether it is selected.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.util.ContextUtils;

public class PageIndicatorLayout extends LinearLayout {
    public int currentPage;
    public int dotCount;

    public PageIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        // Starts with three dots until createDots is called again.
        createDots(3);
    }

    public final void createDots(final int dotCount) {
        this.dotCount = dotCount;
        currentPage = 0;
        final int dotSize = getResources().getDimensionPixelSize(R.dimen.page_indicator_size);
        final int primaryColor = ContextUtils.resolveThemeColor(getContext(), R.attr.uiBorderMain);
        final int accentColor = ContextUtils.resolveThemeColor(getContext(), android.R.attr.colorAccent);
        removeAllViews();

        for (int i = 0; i < this.dotCount; i++) {
            final IndicatorViewDot imageView = new IndicatorViewDot(getContext());
            imageView.radius = (float) dotSize / 2;
            imageView.selectedPaint.setColor(primaryColor);
            imageView.unselectedPaint.setColor(accentColor);
            imageView.setSelected(i == currentPage);
            // Each cell is twice as wide as it is tall. With dotSize 8 the cell is 16 by 8 and the
            // circle has radius 4.
            addView(imageView, 2 * dotSize, dotSize);
        }
    }

    public void setCurrentPageNumber(final int pageNumber) {
        final IndicatorViewDot oldPageView = (IndicatorViewDot) getChildAt(currentPage);
        if (oldPageView != null) {
            oldPageView.setSelected(false);
        }
        // getChildAt returns null for an out-of-range index. Such a page clears the old dot and
        // selects none, yet is still stored as current.
        final IndicatorViewDot newPageView = (IndicatorViewDot) getChildAt(pageNumber);
        if (newPageView != null) {
            newPageView.setSelected(true);
        }
        this.currentPage = pageNumber;
    }

    public class IndicatorViewDot extends View {
        public float radius;

        public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public IndicatorViewDot(final Context context) {
            super(context);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawCircle((float) canvas.getWidth() / 2, (float) canvas.getHeight() / 2, radius, isSelected() ? selectedPaint : unselectedPaint);
        }
    }
}
