/*
 * Puts the given state under the key "state"; a null state is stored as null.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.os.Bundle

internal class HandActionEventParams(val state: String?) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.putString("state", state)
    }
}
