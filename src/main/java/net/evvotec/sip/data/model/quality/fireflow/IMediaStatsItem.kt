/*
 * Marker interface for media statistics items, implemented by MediaStatsAudio. Its nested Report
 * marker is implemented by USipStatsReport.
 */
package net.evvotec.sip.data.model.quality.fireflow

interface IMediaStatsItem {

    interface Report
}
