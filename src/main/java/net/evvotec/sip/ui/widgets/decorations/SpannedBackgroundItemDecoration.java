/*
 * Draws one shared card background behind each run of consecutive adapter positions listed in
 * spanPositions. getItemOffsets gives every item in a span side padding, adds top padding to the
 * span's first item and bottom padding to its last. onDraw stretches the drawable from the span's
 * first on-screen view to its last one. Callers fill spanPositions directly, and both passes read
 * it each time they run.
 */
package net.evvotec.sip.ui.widgets.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.serverdata.ringscape.R;

public class SpannedBackgroundItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable background;
    /**
     * Each entry covers an inclusive range of adapter positions from start to end.
     */
    public final ArrayList<SpanPosition> spanPositions = new ArrayList<>();
    public final Rect padding = new Rect();
    /**
     * The drawable's own padding, such as a shadow margin. It is drawn outside the item bounds.
     */
    public final Rect backgroundPadding;

    public SpannedBackgroundItemDecoration(@NonNull Context context) {
        int listItemPadding = context.getResources().getDimensionPixelSize(R.dimen.list_item_padding);
        padding.bottom = listItemPadding;
        padding.top = listItemPadding;
        int listItemBackgroundPadding = context.getResources().getDimensionPixelSize(R.dimen.list_item_background_padding);
        padding.right = listItemBackgroundPadding;
        padding.left = listItemBackgroundPadding;

        background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_white_shadow, context.getTheme());
        backgroundPadding = new Rect();
        if (background != null) {
            background.getPadding(backgroundPadding);
        }

        // The vertical offset is reduced by the drawable's padding so that area falls inside the
        // spacing. For example, a padding of 16 and a background padding of 4 give an offset of
        // 12.
        padding.top -= backgroundPadding.top;
        padding.bottom -= backgroundPadding.bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Spans are checked in list order and the first match wins. A position between a span's
        // start and end gets side-only spacing, so spans are expected in ascending order.
        if (spanPositions.size() > 0) {
            int position = parent.getChildAdapterPosition(view);
            for (SpanPosition spanPosition : spanPositions) {
                // When a span has start equal to end, this branch matches first. That item gets
                // top padding but no bottom padding.
                if (position == spanPosition.start) {
                    outRect.set(padding.left, padding.top, padding.right, 0);
                    return;
                } else if (position > spanPosition.start && position < spanPosition.end) {
                    outRect.set(padding.left, 0, padding.right, 0);
                    return;
                } else if (position == spanPosition.end) {
                    outRect.set(padding.left, 0, padding.right, padding.bottom);
                    return;
                }
            }
        }
        // A position outside every span, including NO_POSITION (-1), gets the default offsets.
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (background != null && spanPositions.size() >= 0) {
            // This cast needs a LinearLayoutManager; any other layout manager throws
            // ClassCastException here.
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            int firstVisible = lm.findFirstVisibleItemPosition();
            int lastVisible = lm.findLastVisibleItemPosition();

            // One background is drawn behind the visible part of each span
            for (SpanPosition position : spanPositions) {
                // This is an overlap test between the span and the visible range. For example,
                // span 5..9 with visible items 8..20 passes, since 20 >= 5 and 8 <= 9.
                if (lastVisible >= position.start && firstVisible <= position.end) {
                    View top = lm.findViewByPosition(position.start);
                    // When the span's first item has scrolled off, the first visible view becomes
                    // the top edge.
                    if (top == null) {
                        top = lm.findViewByPosition(firstVisible);
                    }
                    View bottom = lm.findViewByPosition(position.end);
                    if (bottom == null) {
                        bottom = lm.findViewByPosition(lastVisible);
                    }

                    RecyclerView.LayoutParams topLayoutParams = (RecyclerView.LayoutParams) top.getLayoutParams();
                    RecyclerView.LayoutParams bottomLayoutParams = (RecyclerView.LayoutParams) bottom.getLayoutParams();
                    // The bounds cover the views plus their margins and are widened by the
                    // drawable's padding, so the shadow lies outside the items.
                    background.setBounds(
                            top.getLeft() - topLayoutParams.leftMargin - backgroundPadding.left,
                            top.getTop() - topLayoutParams.topMargin - backgroundPadding.top,
                            top.getRight() + topLayoutParams.rightMargin + backgroundPadding.right,
                            bottom.getBottom() + bottomLayoutParams.bottomMargin + backgroundPadding.bottom
                    );

                    background.draw(c);
                }
            }
        }
    }

    /**
     * A span starts as a single position. end is mutable so a caller can extend it while start
     * stays fixed.
     */
    public static class SpanPosition {

        public final int start;
        public int end;

        public SpanPosition(int position) {
            start = position;
            end = position;
        }

    }
}
