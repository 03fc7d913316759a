/*
 * Writes the string "back button" under the key "type" in a given bundle.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.os.Bundle

internal class BackButtonEventParams : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.putString("type", "back button")
    }
}
