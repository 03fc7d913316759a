/*
 * Holds uplink and downlink values as whole numbers.
 */
package net.evvotec.anymeeting.janus.data.model.settings

data class Bandwidth(
    val uplink: Int,
    val downLink: Int
)
