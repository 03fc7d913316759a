package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.evvotec.anymeeting.meeting.databinding.LayoutMultiplyVideoStreamsBinding

class VideoStreamsSettingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding = LayoutMultiplyVideoStreamsBinding.inflate(LayoutInflater.from(context), this, true)
    internal var factorChangeListener: ((Int) -> Unit)? = null

    init {
        binding.apply {
            textInput.setText(DEFAULT_FACTOR.toString())
            iconStart.setOnClickListener {
                // Each tap steps by one from the shown value, so 3 becomes 2. Unparsable or empty
                // text counts as DEFAULT_FACTOR (0). The result never goes below zero.
                val factor = ((textInput.text.toString().toIntOrNull() ?: DEFAULT_FACTOR) - 1).coerceAtLeast(0)
                textInput.setText(factor.toString())
                factorChangeListener?.invoke(factor)
            }
            iconEnd.setOnClickListener {
                val factor = (textInput.text.toString().toIntOrNull() ?: DEFAULT_FACTOR) + 1
                textInput.setText(factor.toString())
                factorChangeListener?.invoke(factor)
            }
            // Reports the typed factor once the input loses focus; an empty input falls back to the default
            textInput.setOnFocusChangeListener { _, hasFocus ->
                val input = textInput.text.toString()
                // isDigitsOnly rejects a sign, so a negative typed value is not
                // reported here.
                if (!hasFocus && input.isNotEmpty() && TextUtils.isDigitsOnly(input)) {
                    factorChangeListener?.invoke(input.toInt())
                }
                // This reset also runs when focus is gained, and the restored default is not
                // passed to the listener.
                if (input.isEmpty()) {
                    textInput.setText(DEFAULT_FACTOR.toString())
                }
            }
        }
    }

    fun setFactorChangeListener(listener: (Int) -> Unit) {
        factorChangeListener = listener
    }

    /**
     * Sets the text as given, without validation and without notifying the factor listener.
     */
    fun setMultiplyFactor(factor: String) {
        binding.textInput.setText(factor)
    }

    companion object {
        private const val DEFAULT_FACTOR = 0
    }
}
