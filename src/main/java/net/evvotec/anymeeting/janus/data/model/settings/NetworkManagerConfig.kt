/*
 * Read-only tuning values for bandwidth mode switching, per-codec frame rates, quality change
 * delays, packet loss limits and speed-test steps.
 */
package net.evvotec.anymeeting.janus.data.model.settings

data class NetworkManagerConfig(
    val bandwidthModeSwitchDelay: Long,
    val fpsVP8: Int,
    val fpsH264: Int,
    val qualityIncomingDecreaseDelay: Int,
    val qualityIncomingIncreaseDelay: Int,
    val upLinkPacketLossGatherDelay: Int,
    val upLinkMaxPacketLoss: Int,
    val downLinkMaxPacketLoss: Int,
    val downLinkAudioMaxPacketLoss: Int,
    val speedTestInitial: Long,
    val speedTestStep: Long,
    val speedTestMax: Long,
    val speedTestDuration: Long
)
