/*
 * Holds a list of delta ops and an empty spannable builder.
 */
package net.evvotec.sip.ui.format

import android.text.SpannableStringBuilder

class DeltaFormatter(val ops: List<DeltaUiOp>) {
    val spannable = SpannableStringBuilder()
}
