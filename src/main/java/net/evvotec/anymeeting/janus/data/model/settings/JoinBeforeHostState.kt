/*
 * Pairs whether join before host is available with its setting value.
 */
package net.evvotec.anymeeting.janus.data.model.settings

data class JoinBeforeHostState(
    val joinBeforeHostAvailable: Boolean,
    val joinBeforeHostSettingValue: Boolean
)
