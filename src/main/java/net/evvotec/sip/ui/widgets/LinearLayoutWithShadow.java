/*
 * Draws shadow drawables along the top and/or bottom edge of a linear layout, chosen by the bit
 * mask shadowEdges (1 top, 2 bottom) and shadowSize pixels deep. initAttributes reads the
 * drawables, size and mask from XML, falls back to resource defaults, and enables drawing. onDraw
 * paints the shadows at the edges of the current clip, and the children are then drawn over them.
 * setLayoutParams makes room for the shadows by growing the padding on each shadowed edge and
 * shrinking the matching margin by the same amount, so content stays in place while the view
 * extends outward.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.evvotec.sip.R;

public class LinearLayoutWithShadow extends LinearLayout {
    public Drawable bottomShadow;
    public Drawable topShadow;

    public int shadowEdges;
    public int shadowSize;

    /**
     * Reused by every onDraw call to receive the clip bounds, so drawing allocates no Rect.
     */
    public final Rect clipRect;

    /**
     * Records the params object last shifted and the top and bottom amounts applied to it. A
     * repeat call on the same object first adds those amounts back, so shifts never stack.
     */
    private ViewGroup.LayoutParams shiftedParams;
    private int appliedTop;
    private int appliedBottom;

    public LinearLayoutWithShadow(Context context) {
        super(context);

        this.clipRect = new Rect();
        initAttributes(context, null);
    }

    public LinearLayoutWithShadow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.clipRect = new Rect();
        initAttributes(context, attrs);
    }

    public LinearLayoutWithShadow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.clipRect = new Rect();
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context ctx, AttributeSet attrs) {
        TypedArray ta = null;
        try {
            // With no attrs none of these fields are set, so shadowEdges stays 0 and onDraw draws
            // nothing.
            if (attrs != null) {
                ta = ctx.obtainStyledAttributes(attrs, R.styleable.LinearLayoutWithShadow);
                int defaultShadowSize = ctx.getResources().getDimensionPixelSize(net.serverdata.ringscape.R.dimen.shadow_size);
                shadowSize = ta.getDimensionPixelSize(3, defaultShadowSize);

                if (ta.hasValue(1)) {
                    bottomShadow = ta.getDrawable(1);
                } else {
                    bottomShadow = ContextCompat.getDrawable(ctx, net.serverdata.ringscape.R.drawable.shadow_bg_bottom);
                }

                if (ta.hasValue(2)) {
                    topShadow = ta.getDrawable(2);
                } else {
                    topShadow = ContextCompat.getDrawable(ctx, net.serverdata.ringscape.R.drawable.shadow_bg_top);
                }

                shadowEdges = ta.getInteger(0, 0);
            }
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        // ViewGroups skip onDraw by default, so without this call the shadows would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = clipRect;
        canvas.getClipBounds(bounds);
        // bit 1 draws the top shadow, bit 2 the bottom shadow
        if ((shadowEdges & 1) != 0) {
            topShadow.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + shadowSize);
            topShadow.draw(canvas);
        }
        if ((shadowEdges & 2) != 0) {
            bottomShadow.setBounds(bounds.left, bounds.bottom - shadowSize, bounds.right, bounds.bottom);
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int top = (shadowEdges & 1) != 0 ? shadowSize : 0;
            int bottom = (shadowEdges & 2) != 0 ? shadowSize : 0;
            ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
            // Example: shadowSize 8, both edges, topMargin 20. On the first call prevTop is 0, so
            // topMargin becomes 12 and top padding grows by 8. A second call with the same object
            // gives prevTop 8, so topMargin stays 12 and the padding stays put.
            int prevTop = mParams == shiftedParams ? appliedTop : 0;
            int prevBottom = mParams == shiftedParams ? appliedBottom : 0;
            mParams.setMargins(mParams.leftMargin, mParams.topMargin + prevTop - top, mParams.rightMargin, mParams.bottomMargin + prevBottom - bottom);
            setPadding(getPaddingLeft(), getPaddingTop() - appliedTop + top, getPaddingRight(), getPaddingBottom() - appliedBottom + bottom);
            shiftedParams = mParams;
            appliedTop = top;
            appliedBottom = bottom;
        }
        // Params without margins pass through unchanged, with no padding adjustment.
        super.setLayoutParams(params);
    }
}
