/*
 * Stateless Bundle filler that hands the given bundle to Analytics.addAnalyticsJoinRequestsCount.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import android.os.Bundle
import net.evvotec.logger.Analytics

internal object JoinMessageLogEvent : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        Analytics.addAnalyticsJoinRequestsCount(bundle)
    }
}
