/*
 * A single color swatch. Its background is tinted to the given color, and a ring is shown or
 * removed to mark whether it is the current choice.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.evvotec.anymeeting.meeting.databinding.ViewPalletColorBinding

class PalletColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ViewPalletColorBinding = ViewPalletColorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setColor(color: Int) {
        // SRC_ATOP paints the color only over the drawable's opaque pixels, so the swatch keeps
        // its shape.
        binding.firstColor.background.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setColorSelected(isSelected: Boolean) {
        // GONE rather than INVISIBLE, so an unselected ring takes no space.
        binding.ring.visibility = if (isSelected)
            View.VISIBLE
        else
            View.GONE
    }
}
