/*
 * Starts dragging a follow-me rule row when its handle is touched, by driving the adapter's
 * ItemTouchHelper directly. It repeats the startDrag checks and only logs when they fail. Every
 * touch event, whatever its action, goes through the same path, and false is returned so the event
 * is not consumed.
 */
package net.evvotec.sip.ui.component.adapters;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class RuleDragTouchListener implements View.OnTouchListener {

    public final FmFmSettingsAdapter adapter;
    public final FmFmSettingsAdapter.RuleViewHolder holder;

    public RuleDragTouchListener(FmFmSettingsAdapter adapter, FmFmSettingsAdapter.RuleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ItemTouchHelper itemTouchHelper = adapter.itemTouchHelper;
        // If the adapter has no ItemTouchHelper, nothing happens.
        if (itemTouchHelper != null) {
            // Start dragging the touched rule with the same checks as ItemTouchHelper.startDrag
            ItemTouchHelper.Callback callback = itemTouchHelper.mCallback;
            RecyclerView recyclerView = itemTouchHelper.mRecyclerView;
            RecyclerView.ViewHolder viewHolder = holder;
            int dragFlags = callback.getMovementFlags(recyclerView, viewHolder);
            int dragFlags2 = callback.convertToAbsoluteDirection(dragFlags, recyclerView.getLayoutDirection());
            // The callback's flags are first converted to absolute directions using the
            // RecyclerView's layout direction. A result of zero under this mask means the callback
            // does not allow dragging this holder.
            boolean canDrag = (16711680 & dragFlags2) != 0;
            if (!canDrag) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (viewHolder.itemView.getParent() != itemTouchHelper.mRecyclerView) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                VelocityTracker velocityTracker = itemTouchHelper.mVelocityTracker;
                if (velocityTracker != null) {
                    // The old tracker is released and a fresh one is obtained, and the motion
                    // offsets are reset to zero before selection, so drag movement is measured
                    // from this touch.
                    velocityTracker.recycle();
                }
                itemTouchHelper.mVelocityTracker = VelocityTracker.obtain();
                itemTouchHelper.mDy = 0.0f;
                itemTouchHelper.mDx = 0.0f;
                itemTouchHelper.select(viewHolder, 2);
            }
        }
        return false;
    }
}
