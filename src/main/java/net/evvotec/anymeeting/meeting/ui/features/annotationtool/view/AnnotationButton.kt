/*
 * A frame view that inflates its own layout and swaps its icon for a progress indicator while
 * something loads.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.evvotec.anymeeting.meeting.databinding.ViewAnnotationButtonBinding

class AnnotationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewAnnotationButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLoadingVisibility(visible: Boolean) {
        // Only alpha changes, so both views keep their place in the layout and the button does not
        // resize when loading is toggled.
        binding.iconImage.alpha = if (visible) 0f else 1f
        binding.progressBar.alpha = if (visible) 1f else 0f
    }
}
