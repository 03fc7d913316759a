package com.daldevo.numberpicker

import android.content.Context
import android.util.AttributeSet

/**
 * The number picker of the duration dialog: a range of whole numbers (setMinValue, setMaxValue) and
 * the chosen one (value), as the platform's picker keeps them.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : android.widget.NumberPicker(context, attrs)
