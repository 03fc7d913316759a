/*
 * Forwards taps to its parent view, and on long press shows its content description as a short
 * toast beside itself, as a tooltip. Each constructor registers the view as both its click
 * listener and its long-click listener.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class TooltipImageView extends androidx.appcompat.widget.AppCompatImageView implements View.OnLongClickListener, View.OnClickListener {

    public final int[] locationInWindow = new int[2];

    public TooltipImageView(Context context) {
        super(context);
        // Registered through super, so the view handles its own clicks.
        super.setOnLongClickListener(this);
        super.setOnClickListener(this);
    }

    public TooltipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnLongClickListener(this);
        super.setOnClickListener(this);
    }

    public TooltipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnLongClickListener(this);
        super.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A tap performs the parent's click. It does nothing when there is no parent, and it needs
        // the parent to be a View.
        if(getParent() != null) {
            ((View)getParent()).callOnClick();
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        CharSequence description = getContentDescription();
        if(description != null && description.length() > 0) {
            int[] location = locationInWindow;
            getLocationInWindow(location);
            Toast toast = Toast.makeText(getContext(), description, Toast.LENGTH_SHORT);
            // Placed from the top-left of the window, one view width to the left and level with
            // the view's middle. A 48 x 48 view at (500, 200) puts the toast at (452, 224).
            toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0] - getMeasuredWidth(),
                    location[1] + getMeasuredHeight() / 2);
            toast.show();
        }

        // Always returns true, so the long press is consumed even when there is no description to
        // show.
        return true;
    }
}
