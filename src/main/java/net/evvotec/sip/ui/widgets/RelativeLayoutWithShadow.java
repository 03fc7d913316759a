/*
 * Draws shadow drawables along its top and/or bottom edge, chosen by a flags attribute.
 * readAttributes takes the size, drawables and flags from XML. Without attributes, the flags stay
 * 0, so no shadow is drawn and the layout is not offset. When layout params are set, the margins
 * are pulled in and the padding is pushed out by the shadow size, so the shadow fills the freed
 * strip and the content keeps its place.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.evvotec.sip.R;

/**
 * RelativeLayout that draws a shadow along its top and/or bottom edge.
 */

public class RelativeLayoutWithShadow extends RelativeLayout {

    private static final int SHADOW_TOP = 1;
    /**
     * Bit flags for shadowFlags; a value of 3 turns on both edges.
     */
    private static final int SHADOW_BOTTOM = 1 << 1;

    public int shadowSize;
    public Drawable bottomShadow;
    public Drawable topShadow;
    public int shadowFlags;
    /**
     * Stops the padding growing again each time new layout params arrive.
     */
    private boolean shadowPaddingApplied;


    public RelativeLayoutWithShadow(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RelativeLayoutWithShadow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RelativeLayoutWithShadow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = null;
            try {
                // Attributes are read by index in the styleable: 0 flags, 1 bottom drawable, 2 top
                // drawable, 3 size. A missing drawable or size falls back to the app's default
                // shadow resource.
                a = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutWithShadow);
                int defaultShadowSize = context.getResources().getDimensionPixelSize(net.serverdata.ringscape.R.dimen.shadow_size);
                shadowSize = a.getDimensionPixelSize(3, defaultShadowSize);
                bottomShadow = a.hasValue(1) ? a.getDrawable(1) : ContextCompat.getDrawable(context, net.serverdata.ringscape.R.drawable.shadow_bg_bottom);
                topShadow = a.hasValue(2) ? a.getDrawable(2) : ContextCompat.getDrawable(context, net.serverdata.ringscape.R.drawable.shadow_bg_top);
                shadowFlags = a.getInteger(0, 0);
            } finally {
                if (a != null) {
                    // Recycled in finally so the TypedArray is released even if reading fails.
                    a.recycle();
                }
            }
        }

        // Runs with or without attributes. A ViewGroup skips onDraw by default, and then no shadow
        // would appear.
        setWillNotDraw(false);
    }

    /**
     * Reused by each onDraw call so drawing allocates nothing.
     */
    public final Rect clipRect = new Rect();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final Rect clip = clipRect;
        // The shadows are placed at the edges of the current clip region, not the view bounds.
        canvas.getClipBounds(clip);

        if((shadowFlags & SHADOW_TOP) != 0) {
            topShadow.setBounds(clip.left, clip.top, clip.right, clip.top + shadowSize);
            topShadow.draw(canvas);
        }
        if((shadowFlags & SHADOW_BOTTOM) != 0) {
            bottomShadow.setBounds(clip.left, clip.bottom - shadowSize, clip.right, clip.bottom);
            bottomShadow.draw(canvas);
        }
    }

    // Shadows are drawn outside the content: margins shrink and padding grows by the shadow size
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Applied once per params object to its margins, and only once to the padding. With margin
        // 10 and shadow 4, the margin becomes 6 and the padding grows by 4. Other params pass
        // through unchanged.
        if(params instanceof MarginLayoutParams && params != getLayoutParams()) {
            int topOffset = (shadowFlags & SHADOW_TOP) != 0 ? shadowSize : 0;
            int bottomOffset = (shadowFlags & SHADOW_BOTTOM) != 0 ? shadowSize : 0;
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin - topOffset,
                    marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin - bottomOffset);
            if (!shadowPaddingApplied) {
                setPadding(getPaddingLeft(), getPaddingTop() + topOffset, getPaddingRight(), getPaddingBottom() + bottomOffset);
                shadowPaddingApplied = true;
            }
        }
        // Every params object reaches the superclass, changed or not.
        super.setLayoutParams(params);
    }
}
