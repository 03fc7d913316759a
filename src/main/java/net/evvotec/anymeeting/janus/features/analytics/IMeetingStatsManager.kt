/*
 * Manager that exposes call rating data, alongside IManager's peer and scope methods.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.CallRatingData
import net.evvotec.anymeeting.janus.features.IManager

interface IMeetingStatsManager : IManager {
    fun getCallRatingData(): CallRatingData
}
