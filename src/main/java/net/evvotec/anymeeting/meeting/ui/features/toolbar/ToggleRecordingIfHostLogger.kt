/*
 * Adds the analytics user type to a given bundle when invoked as a one-argument function.
 */
package net.evvotec.anymeeting.meeting.ui.features.toolbar

import android.os.Bundle
import net.evvotec.logger.Analytics

private object ToggleRecordingIfHostLogger : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        Analytics.addAnalyticsUserType(bundle)
    }
}
