/*
 * A FrameLayout button that inflates its label and progress layout into itself and reads an
 * optional label and background from ActionButton XML attributes. setText replaces the label, and
 * setProgressVisibility swaps the label for a spinner while blocking clicks.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.withStyledAttributes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ViewActionButtonBinding

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated unattached, then added through also(::addView), so the binding's root is this
     * frame's only child.
     */
    val binding = ViewActionButtonBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.view_action_button, this, false)
            .also(::addView)
    )

    init {
        context.withStyledAttributes(attrs, R.styleable.ActionButton) {
            // Styleable index 1 holds the label; a null string becomes empty text.
            if (hasValue(1)) {
                binding.labelText.text = getString(1) ?: ""
            }
            // Index 0 overrides the background; without it bg_action_button is used.
            background = if (hasValue(0)) {
                getDrawable(0)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.bg_action_button)
            }
        }
    }

    fun setText(@StringRes stringRes: Int) {
        binding.labelText.text = context.getString(stringRes)
    }

    fun setText(text: String) {
        binding.labelText.text = text
    }

    fun setProgressVisibility(visible: Boolean) {
        binding.progressBar.isVisible = visible
        // isInvisible keeps the label's space, so the button does not change size while the
        // spinner shows.
        binding.labelText.isInvisible = visible
        // Clicks are turned off on the inflated child, binding.root, not on this frame.
        binding.root.isClickable = !visible
    }
}
