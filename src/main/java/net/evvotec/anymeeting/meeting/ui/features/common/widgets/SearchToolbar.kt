/*
 * Wraps a search field with a clear button and a close button, passing each text edit to an
 * optional filter callback and close clicks to an optional close callback. Both callbacks sit in
 * nullable fields set after construction, so edits made before setFilterListener reach no one,
 * though the clear button still updates.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import net.evvotec.anymeeting.meeting.databinding.LayoutSearchToolbarBinding

class SearchToolbar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: LayoutSearchToolbarBinding
    private var filterListener: ((String) -> Unit)? = null
    private var closeBackdropListener: (() -> Unit)? = null

    init {
        binding = LayoutSearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        // afterTextChanged also runs for programmatic setText, so clearing the field reports "" to
        // the filter as well.
        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                filterListener?.invoke(str)
                // The clear button shows only while the text is non-empty: typing "a" shows it,
                // and deleting back to "" hides it.
                binding.clearButton.isVisible = str.isNotEmpty()
            }

        })
        // Setting "" goes through the watcher above, which notifies the filter and hides this
        // button.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.closeBackdropButton.setOnClickListener { closeBackdropListener?.invoke() }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setFilterListener(listener: (String) -> Unit) {
        filterListener = listener
    }

    fun setCloseBackdropVisible(visible: Boolean) {
        binding.closeBackdropButton.isVisible = visible
    }

    fun setOnCloseBackDropClickListener(listener: () -> Unit) {
        closeBackdropListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnRecipientFilterTouchEventListener(listener: (View, MotionEvent) -> Boolean) {
        // If the listener returns true, the event is consumed and the field's own touch handling
        // is skipped.
        binding.searchInput.setOnTouchListener { view, event -> listener(view, event) }
    }

    companion object {

        private const val UNSET_VALUE = 0

    }

}
