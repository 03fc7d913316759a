/*
 * Common type for statistics items, each of which exposes only a name.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

interface IStatsItem {
    val name: String
}
