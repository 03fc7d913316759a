/*
 * Marks its only private setter with @Keep so shrinking keeps it; calling it throws
 * NullPointerException.
 */
package net.evvotec.sip.ui.widgets.floatingbutton

import androidx.annotation.Keep

class FabListPopup {

    @Keep
    private fun setDimAmount(dimAmount: Float) {
        throw NullPointerException()
    }
}
