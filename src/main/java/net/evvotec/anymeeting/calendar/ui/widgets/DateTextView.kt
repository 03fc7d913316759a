/*
 * Shows an optional prefix followed by a weekday and date without the year, formatted through
 * DateUtils for the current locale. Setting displayTime reformats the text right away, and the
 * prefix is read once from XML attributes before the first refresh.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import net.evvotec.anymeeting.calendar.R

class DateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    @Keep
    var displayTime = System.currentTimeMillis()
        set(value) {
            field = value
            refreshText()
        }

    /**
     * Changing prefix does not redraw the text, so call refreshText after setting it.
     */
    @JvmField
    var prefix = ""

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DateTextView)
            prefix = ta?.getString(0).orEmpty()
            ta?.recycle()
        }

        refreshText()
    }

    fun refreshText() {
        text = prefix + DateUtils.formatDateTime(
            context,
            displayTime,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
        )
    }
}
