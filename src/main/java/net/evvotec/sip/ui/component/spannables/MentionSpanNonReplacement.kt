/*
 * Colors mention text as a plain foreground color span, keeping normal layout.
 */
package net.evvotec.sip.ui.component.spannables

import android.text.style.ForegroundColorSpan

class MentionSpanNonReplacement(color: Int) : ForegroundColorSpan(color)
