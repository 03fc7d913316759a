/*
 * Fills an analytics Bundle. It stores the flag fixed at construction under "forbid_requests",
 * then passes the bundle to Analytics for the join-request count.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import android.os.Bundle
import net.evvotec.logger.Analytics

internal class DeclineAllLogEvent(
    private val forbidRequests: Boolean
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("forbid_requests", forbidRequests)
        Analytics.addAnalyticsJoinRequestsCount(bundle)
    }
}
