/*
 * Pairs a list of UI ops with one SpannableStringBuilder created per instance.
 */
package net.evvotec.delta.presentation

import android.text.SpannableStringBuilder

class DeltaFormatter(private val ops: List<DeltaUiOp>) {

    private val builder = SpannableStringBuilder()

}
