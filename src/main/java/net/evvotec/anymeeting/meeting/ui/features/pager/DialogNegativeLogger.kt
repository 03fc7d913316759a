/*
 * Adds the video count to a given analytics bundle through the shared Analytics helper.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.os.Bundle
import net.evvotec.logger.Analytics

internal class DialogNegativeLogger : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        Analytics.addAnalyticsVideoCount(bundle)
    }
}
