/*
 * Implements swipe-to-reply on chat rows using ItemTouchHelper. Rows that the chat fragment allows
 * to be replied to can be swiped left, and a reply icon fades in behind them. A row is never
 * actually swiped away. The swipeThresholdReached flag is set whenever a drawn frame has moved
 * past the icon margin. Lifting the finger makes the next direction query clear both flags and
 * report no direction. clearView then calls the reply callback with the row position if the
 * threshold flag is set at that moment.
 */
package net.evvotec.sip.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import net.evvotec.sip.R
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragmentFunction

class ReplySwipeCallback(
    context: Context,
    val chatFragmentHolder: ChatFragmentFunction,
    val replyCallback: ChatFragmentFunction
) : ItemTouchHelper.Callback() {

    var replyTriggered = false
    var swipeThresholdReached = false

    /**
     * If the drawable is not a VectorDrawable, the cast yields null and no icon is drawn, since
     * every use goes through a safe call.
     */
    val replyIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.dds_ic_return) as? VectorDrawable
    }
    val iconSize by lazy {
        context.resources.getDimensionPixelSize(R.dimen.reply_icon_size)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        // Assumes the holder's target is a ChatFragment, otherwise the cast throws.
        val canReply = (chatFragmentHolder.target as ChatFragment).isCanReply(position)
        val dragFlags = 0
        // Rows that cannot be replied to get no swipe direction at all.
        val swipeFlags = if (canReply) ItemTouchHelper.LEFT else dragFlags
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // One-shot: the first direction query after a release returns 0 and clears both flags.
        if (replyTriggered) {
            replyTriggered = false
            swipeThresholdReached = false
            return 0
        }

        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val padding = viewHolder.itemView.paddingEnd
        // Example: with an icon size of 48 and an end padding of 8, the margin is 64. The
        // threshold is reached at |dX| ≥ 64, and dX = -32 gives an alpha of 127 × 0.5 = 63.
        val iconMargin = iconSize + padding * 2

        // Combined with OR, so any later frame past the margin sets the flag again after it was
        // cleared.
        swipeThresholdReached = swipeThresholdReached || abs(dX) >= iconMargin

        val iconTop = viewHolder.itemView.top + (viewHolder.itemView.height - iconSize) / 2
        // Example: with a width of 1000 and a margin of 64, dX = -32 gives max(936, 976) = 976, so
        // the icon follows the row edge. dX = -100 gives max(936, 908), which pins the icon at
        // 936.
        val x = maxOf(viewHolder.itemView.width - iconMargin, viewHolder.itemView.width + dX.toInt() + padding)
        val iconLeft = x.toInt()
        val iconRight = iconLeft + iconSize
        val iconBottom = iconTop + iconSize
        replyIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        // Alpha grows linearly with the swipe distance and stops at 127 once |dX| reaches the
        // margin.
        replyIcon?.alpha = (127 * (abs(dX / iconMargin).coerceAtMost(1f))).toInt()
        replyIcon?.draw(canvas)

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Once the finger is lifted, the swipe is cancelled instead of completed
            recyclerView.setOnTouchListener { _, event ->
                replyTriggered = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                false
            }
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        if (swipeThresholdReached) {
            // Cleared before the callback, so a later clearView does not reply a second time.
            swipeThresholdReached = false

            // This can be RecyclerView.NO_POSITION if the item is no longer bound, and it is
            // passed on as is.
            val position = viewHolder.bindingAdapterPosition
            replyCallback(position)
        }
    }

    /**
     * Rows are never dragged or reordered.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Left empty because a row never completes a swipe. The reply is triggered from clearView.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
