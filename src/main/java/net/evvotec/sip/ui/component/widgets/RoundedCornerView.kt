/*
 * Clips a LinearLayout and its children to its full bounds with 16 dp rounded corners.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

open class RoundedCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is converted from dp on every outline request, so it follows the
                // current display density. clipToOutline below makes this outline clip drawing.
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        resources.displayMetrics
                    )
                )
            }
        }
        clipToOutline = true
    }
}
