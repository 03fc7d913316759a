/*
 * Draws a solid-colored strip below each child that maps to an existing adapter item.
 * getItemOffsets reserves the same height beneath that child, so the strip fills that gap rather
 * than covering the next row. onDraw does not call the superclass, so only this strip is drawn.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.ui.component.util.ContextUtils

class MessageHistoryCompanySmsListDivider(
    private val context: Context,
    private val companySmsItemAdapter: CompanySmsItemAdapter
) : DividerItemDecoration(context, VERTICAL) {

    private val divider = ColorDrawable(
        ContextUtils.resolveColorAttr(
            context,
            2130969596
        )
    )

    private val dividerHeight =
        context.resources.getDimension(2131166322).toInt()

    /**
     * One Rect is reused for every child on each draw pass.
     */
    private val bounds = Rect()

    /**
     * False for NO_POSITION (-1) and for any position past the current items, because getOrNull
     * returns null outside the list.
     */
    fun hasItem(position: Int): Boolean =
        companySmsItemAdapter.items.getOrNull(position) != null

    override fun onDraw(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        recyclerView.children.forEach { child ->
            if (hasItem(recyclerView.getChildAdapterPosition(child))) {
                with(bounds) {
                    left = 0
                    // The strip spans the full width starting at the child's bottom; for example,
                    // a bottom of 120 with a height of 2 covers 120 to 122.
                    top = child.bottom
                    right = recyclerView.width
                    bottom = top + dividerHeight
                }
                divider.bounds = bounds
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = if (hasItem(parent.getChildAdapterPosition(view))) {
            context.resources.getDimension(2131166322).toInt()
        } else {
            0
        }
    }
}
