/*
 * Draws a date header above each RecyclerView item that the adapter marks as a date item.
 * getItemOffsets reserves space above those items equal to the measured height of one lazily
 * inflated divider view. onDrawOver reuses that same view for every date item: it sets the
 * formatted date, measures the view again and draws it at the item's decorated top. The adapter
 * must implement IDatesAdapter, or no space is reserved and nothing is drawn.
 */
package net.evvotec.sip.ui.widgets.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.serverdata.ringscape.R;

public class DatesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Month abbreviation, day and four-digit year, in the default locale read when the class
     * loads; one formatter is shared by all instances.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    public View dividerView;
    public final Rect dividerBounds = new Rect();

    @Nullable
    public final View getDividerView(@NonNull ViewGroup parent) {
        // The view is inflated with attachToRoot false, so it is never added to the parent and
        // only appears when drawn by hand in onDrawOver.
        if (dividerView == null) {
            dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.decoration_dates_divider, parent, false);
        }
        return dividerView;
    }

    public final void layoutDivider(@NonNull ViewGroup parent) {
        View dividerView = getDividerView(parent);
        if (dividerView != null) {
            // The width is exactly the parent's measured width, and the unspecified height lets
            // the divider take its natural height.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
            dividerView.measure(widthMeasureSpec, heightMeasureSpec);
            // The view is laid out at the origin; onDrawOver places it by translating the canvas.
            dividerView.layout(0, 0, dividerView.getMeasuredWidth(), dividerView.getMeasuredHeight());
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() instanceof final IDatesAdapter datesAdapter
                && datesAdapter.isDateItem(parent.getChildAdapterPosition(view))) {
            View dividerView = getDividerView(parent);
            if (dividerView != null) {
                // A height of zero means the divider has not been measured yet, so it is measured
                // here before its height is used.
                if (dividerView.getMeasuredHeight() <= 0) {
                    layoutDivider(parent);
                }
                // Space is added only above the item: if the divider measures 48 px, the item
                // moves down by 48 px.
                outRect.set(0, dividerView.getMeasuredHeight(), 0, 0);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() instanceof final IDatesAdapter datesAdapter) {
            c.save();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                // A missing child becomes NO_POSITION (-1), which fails the check below, as does a
                // child whose adapter position is unknown.
                int childPosition = child == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(child);
                if (childPosition >= 0 && datesAdapter.isDateItem(childPosition)) {
                    // These bounds include the decoration offsets, so their top is the top of the
                    // reserved header space. Adding translationY makes the header follow the item
                    // during animations.
                    parent.getDecoratedBoundsWithMargins(child, dividerBounds);
                    int top = Math.round(child.getTranslationY()) + dividerBounds.top;
                    c.save();
                    c.translate(0, top);
                    String dateString = DATE_FORMAT.format(new Date(datesAdapter.getDateMillis(childPosition)));

                    View dividerView = getDividerView(parent);
                    if (dividerView != null) {
                        TextView textView = dividerView.findViewById(R.id.date_text);
                        textView.setText(dateString);
                        // The view is measured again after the text changes, because new text can
                        // change its size.
                        layoutDivider(parent);
                    }

                    View view = getDividerView(parent);
                    // The view is drawn at the translated origin, which is the item's header slot.
                    view.draw(c);
                    c.restore();
                }
            }
            c.restore();
        }
    }

    /**
     * Implemented by the adapter: it marks the positions that get a header and gives each one's
     * time in epoch milliseconds.
     */
    public interface IDatesAdapter {
        long getDateMillis(int position);

        boolean isDateItem(int position);
    }
}
