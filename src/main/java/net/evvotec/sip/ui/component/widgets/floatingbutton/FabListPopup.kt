/*
 * Declares a private setDimAmount, kept by @Keep from code shrinking, whose body is empty.
 */
package net.evvotec.sip.ui.component.widgets.floatingbutton

import androidx.annotation.Keep

class FabListPopup {
    @Keep
    private fun setDimAmount(dimAmount: Float) {
    }
}
