/*
 * Steps the number in a VideoStreamsSettingView's text field down or up by one on each click. It
 * tells the view's factorChangeListener the new value and then writes that value back into the
 * field.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.text.TextUtils
import android.view.View
import kotlin.math.max
import kotlin.math.min

class StreamCountStepListener(
    val settingView: VideoStreamsSettingView,
    val direction: Int
) : View.OnClickListener {

    // Direction 0 decrements the count (not below 0), any other value increments it (up to 999)
    override fun onClick(view: View?) {
        when (direction) {
            0 -> {
                settingView.binding.textInput.clearFocus()
                val text = settingView.binding.textInput.text.toString()
                // Empty text, or text with any non-digit such as "-3", leaves both the listener
                // and the field untouched.
                if (text.isNotEmpty() && TextUtils.isDigitsOnly(text)) {
                    val current = text.toInt()
                    // For example, "5" becomes 4 and "0" stays 0.
                    val next = max(current - 1, 0)
                    // The listener runs before setText, so it gets the new value while the field
                    // still shows the old one.
                    settingView.factorChangeListener?.invoke(next)
                    settingView.binding.textInput.setText(next.toString())
                }
            }

            else -> {
                settingView.binding.textInput.clearFocus()
                val text = settingView.binding.textInput.text.toString()
                if (text.isNotEmpty() && TextUtils.isDigitsOnly(text)) {
                    val current = text.toInt()
                    val next =
                        min(current + 1, 999)
                    settingView.factorChangeListener?.invoke(next)
                    settingView.binding.textInput.setText(next.toString())
                }
            }
        }
    }
}
