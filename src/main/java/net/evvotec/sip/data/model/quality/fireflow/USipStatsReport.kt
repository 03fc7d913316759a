/*
 * Empty report type that satisfies IMediaStatsItem.Report and declares an empty companion object.
 */
package net.evvotec.sip.data.model.quality.fireflow

class USipStatsReport : IMediaStatsItem.Report {
    companion object
}
