/*
 * Reserves and paints a band below each list row whose adapter item is a CompanySmsItemUi.
 * getItemOffsets makes the gap and onDraw fills it with the theme's secondary background color,
 * across the full list width. Both ask isCompanySmsItemAt, so only rows that get the gap also get
 * painted. The same itemBounds rectangle is reused for every row drawn.
 */
package net.evvotec.sip.ui.adapters.messagehistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.ui.util.ContextUtils

class MessageHistoryCompanySmsListDivider(
    val context: Context,
    val companySmsItemAdapter: CompanySmsItemAdapter,
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
    /**
     * getDimension returns pixels as a float, and toInt drops the fraction.
     */
    val dividerHeight = context.resources.getDimension(R.dimen.size_12dp).toInt()
    val backgroundDrawable = ColorDrawable(
        ContextUtils.resolveThemeColor(
            context,
            R.attr.mobBgSecondary
        )
    )
    /**
     * Reused on each draw, so onDraw allocates no Rect per row.
     */
    val itemBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (isCompanySmsItemAt(parent.getChildAdapterPosition(view))) {
            // Reads the same dimension as dividerHeight, so the gap matches the painted band.
            outRect.bottom = context.resources.getDimension(R.dimen.size_12dp).toInt()
        } else {
            outRect.bottom = 0
        }
    }

    /**
     * Runs before the rows are drawn, so the band lies under them. A row with bottom 300 gets a
     * band from 300 to 300 + dividerHeight.
     */
    override fun onDraw(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        recyclerView.children.forEach { childView ->
            if (!isCompanySmsItemAt(recyclerView.getChildAdapterPosition(childView))) {
                return@forEach
            }

            itemBounds.left = 0
            itemBounds.top = childView.bottom
            itemBounds.right = recyclerView.width
            itemBounds.bottom = itemBounds.top + dividerHeight
            backgroundDrawable.bounds = itemBounds
            backgroundDrawable.draw(c)
        }
    }

    /**
     * A view being removed reports position -1 (NO_POSITION), so getOrNull returns null and the
     * answer is false.
     */
    fun isCompanySmsItemAt(position: Int) =
        (companySmsItemAdapter.items.getOrNull(position) as? CompanySmsItemUi) != null
}
