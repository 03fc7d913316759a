/*
 * Draws a date header above each RecyclerView item that the adapter marks as a header, but only
 * when the adapter implements IDatesAdapter. getItemOffsets reserves space above each marked item
 * equal to the header's measured height. onDrawOver then draws into that space one shared header
 * view for every visible marked child, rebinding its text to the item's formatted timestamp each
 * time.
 */
package net.evvotec.sip.ui.component.widgets.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.evvotec.sip.R;

public class DatesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gives the abbreviated month, the unpadded day and a four-digit year, with month names from
     * the default locale read once at class load.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

    /**
     * Reused for every child in onDrawOver so that no Rect is allocated during drawing.
     */
    public final Rect childBounds = new Rect();
    /**
     * Inflated on first use by getHeaderView and then kept. Because it is never added to the
     * RecyclerView, it must be measured and laid out by hand.
     */
    public View headerView;

    public interface IDatesAdapter {
        long getItemTimestamp(int i2);

        boolean isDateHeader(int i2);
    }

    // Lazily inflates the single header view shared by all date headers
    public final View getHeaderView(RecyclerView recyclerView) {
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_date_header, recyclerView, false);
        }
        return this.headerView;
    }

    /**
     * No layout pass reaches the detached header. This method measures it at exactly the
     * RecyclerView's width with unconstrained height, then lays it out at the origin so that draw
     * has valid bounds.
     */
    public final void layoutHeaderView(RecyclerView recyclerView) {
        View header = getHeaderView(recyclerView);
        if (header != null) {
            // makeMeasureSpec(-2, 0) has mode UNSPECIFIED, where the size is ignored, so the
            // header takes whatever height its content needs.
            header.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(-2, 0));
            header.layout(0, 0, this.headerView.getMeasuredWidth(), this.headerView.getMeasuredHeight());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if ((recyclerView.getAdapter() instanceof IDatesAdapter) && ((IDatesAdapter) recyclerView.getAdapter()).isDateHeader(recyclerView.getChildAdapterPosition(view))) {
            View header = getHeaderView(recyclerView);
            if (header != null) {
                // Measures only when the header has no height yet, so an offset is available
                // before the first draw. A header that measures to zero height is measured again
                // on each call.
                if (header.getMeasuredHeight() <= 0) {
                    layoutHeaderView(recyclerView);
                }
                // Only the top offset is set. For example, a 48-pixel header pushes the marked
                // item 48 pixels down, and the header is later drawn in that gap.
                rect.set(0, header.getMeasuredHeight(), 0, 0);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int i2;
        super.onDrawOver(canvas, recyclerView, state);
        if (recyclerView.getAdapter() instanceof IDatesAdapter) {
            IDatesAdapter iDatesAdapter = (IDatesAdapter) recyclerView.getAdapter();
            canvas.save();
            int childCount = recyclerView.getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = recyclerView.getChildAt(i3);
                Rect rect = this.childBounds;
                if (childAt == null) {
                    // A missing child gets position -1, which the check below skips, just as it
                    // skips negative positions that RecyclerView reports.
                    i2 = -1;
                } else {
                    i2 = recyclerView.getChildAdapterPosition(childAt);
                }
                if (i2 >= 0 && iDatesAdapter.isDateHeader(i2)) {
                    recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
                    // rect.top includes the offset from getItemOffsets, so the header lands in the
                    // reserved gap. Adding the translation keeps it moving with the item during
                    // animations.
                    int round = Math.round(childAt.getTranslationY()) + rect.top;
                    canvas.save();
                    canvas.translate(0.0f, round);
                    String format = DATE_FORMAT.format(new Date(iDatesAdapter.getItemTimestamp(i2)));
                    View header = getHeaderView(recyclerView);
                    if (header != null) {
                        ((TextView) header.findViewById(R.id.date_header_text)).setText(format);
                        // Laid out again after the text changes, so the header's size fits the new
                        // date before drawing.
                        layoutHeaderView(recyclerView);
                    }
                    // Every marked child draws the same view, rebound in turn, so one view can
                    // produce several headers in a single frame.
                    getHeaderView(recyclerView).draw(canvas);
                    canvas.restore();
                }
            }
            // Restores the save made before the loop, while each header's translation is undone by
            // its own restore.
            canvas.restore();
        }
    }
}
