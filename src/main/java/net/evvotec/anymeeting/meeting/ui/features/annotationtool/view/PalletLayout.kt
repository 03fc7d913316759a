/*
 * Shows one PalletColorView per color in a horizontal row. setAvailableColors replaces the list
 * and rebuilds every swatch. A tap on a swatch, or a call to selectColor, goes through selectView.
 * That method clears all rings, marks the chosen swatch and reports its color to the
 * PalletListener. Each swatch's view id holds its color value, and colors are matched back to
 * views by that id.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.meeting.R

class PalletLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val margin = context.getDimenPixelSize(R.dimen.pallet_color_item_margin)
    private val colorViews: ArrayList<PalletColorView> = ArrayList()

    private var listener: PalletListener? = null
    private var availableColors: List<Int> = emptyList()

    init {
        orientation = HORIZONTAL
        rebuildColorViews()

        // In the layout editor there are no colors yet, so three sample colors are shown.
        if (isInEditMode) {
            setAvailableColors(listOf(Color.RED, Color.GREEN, Color.BLUE))
        }
    }

    fun selectView(view: PalletColorView) {
        colorViews.forEach { colorListItemView -> colorListItemView.setColorSelected(false) }
        view.setColorSelected(true)
        listener?.also { it.onColorSelected(view.id) }
    }

    fun selectColor(color: Int) {
        // If the color appears twice, the first swatch is chosen. An absent color leaves the
        // selection as it was.
        colorViews.firstOrNull { it.id == color }?.let {
            selectView(it)
        }
    }

    fun rebuildColorViews() {
        removeAllViews()
        colorViews.clear()

        availableColors.forEach { color ->
            PalletColorView(context).apply {
                id = color
                setColor(color)
                // A width of 0 with weight 1 splits the row equally. For example, four colors each
                // get a quarter of the row, minus their margins.
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                    setMargins(margin, margin, margin, margin)
                    gravity = Gravity.CENTER_VERTICAL
                }
                setOnClickListener { selectView(view = this) }
            }.also {
                addView(it)
                colorViews.add(it)
            }
        }
    }

    fun setAvailableColors(list: List<Int>) {
        availableColors = list
        rebuildColorViews()
    }

    fun setPalletListener(listener: PalletListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
