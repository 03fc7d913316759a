/*
 * A text view that renders a millisecond timestamp as date text behind an optional prefix. The
 * pattern and prefix are read from xml once in init, and each later assignment to displayTime
 * re-renders the text.
 */
package net.evvotec.calendar.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.evvotec.calendar.R

/**
 * DateTextView that could be represented in different format via xml.
 *
 * Reads the `format` and `prefix` xml attributes.
 */
class DateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null means no xml pattern, so updateText falls back to the system date format.
     */
    private var format: String? = null
    private var prefix = ""
    /**
     * Setting this value refreshes the text in DateTextView.
     */
    @field:Keep
    var displayTime = System.currentTimeMillis()
        set(value) {
            field = value
            updateText()
        }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTextView)
            // Runs after the attributes are read, so the first text already uses the xml format
            // and prefix.
            if (typedArray != null) {
                format = typedArray.getString(R.styleable.DateTextView_format)
                prefix = typedArray.getString(R.styleable.DateTextView_prefix) ?: ""
                typedArray.recycle()
            }
        }

        updateText()
    }

    @SuppressLint("SetTextI18n")
    private fun updateText() {
        // Example: format "HH:mm" and prefix "at " give "at 14:05"; without a format, DateUtils
        // shows the month and day in the current locale with no year.
        val background = format?.let {
            SimpleDateFormat(it, Locale.getDefault()).format(Date(displayTime))
        } ?: DateUtils.formatDateTime(context, displayTime,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)

        text = "$prefix$background"
    }
}
