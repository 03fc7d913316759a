package net.evvotec.delta.presentation.spans

import android.text.style.ForegroundColorSpan

/**
 * Colours mention text in place, without replacing or boxing it.
 */
class MentionSpanNonReplacement(color: Int) : ForegroundColorSpan(color)
